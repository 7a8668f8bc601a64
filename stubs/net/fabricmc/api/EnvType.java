// Stand-in for the host (Fabric Loader).
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
