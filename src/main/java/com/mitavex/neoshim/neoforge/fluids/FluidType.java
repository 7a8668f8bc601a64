package com.mitavex.neoshim.neoforge.fluids;

/**
 * Empty placeholder type.
 */
public class FluidType {
}
