/*
 * Loads a small two-cube Tabula model from JSON text and checks the parsed container and the
 * default pose built from it. It also checks that malformed JSON makes the loader throw
 * IOException.
 */
package com.mitavex.api.client.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.mitavex.api.client.model.container.TabulaModelContainer;

import org.junit.jupiter.api.Test;

class TabulaModelTest {
    /**
     * These cube fields are shared; body and head differ only in name, position, rotation and
     * children.
     */
    private static final String CUBE = "\"dimensions\": [4, 4, 4], \"offset\": [-2, -4, -2], \"txOffset\": [0, 0], \"txMirror\": false, ";
    private static final String MODEL = "{\"modelName\": \"beast\", \"authorName\": \"me\", \"textureWidth\": 64, \"textureHeight\": 32,"
            + " \"cubes\": [{\"name\": \"body\", " + CUBE + "\"position\": [0, 12, 0], \"rotation\": [0, 0, 0], \"children\": ["
            + "{\"name\": \"head\", " + CUBE + "\"position\": [0, -4, 1], \"rotation\": [90, 0, 0], \"children\": []}]}]}";

    private static TabulaModelContainer load(String json) throws IOException {
        return TabulaModelHandler.INSTANCE.loadTabulaModel(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void loadedModelIsPosedByItsAnimatorFromTheDefaultPose() throws IOException {
        TabulaModelContainer container = load(MODEL);
        assertEquals(64, container.textureWidth());
        assertEquals("head", container.cubes().get(0).children().get(0).name());

        TabulaModel model = new TabulaModel(container);
        TabulaModel.Cube head = model.getCube("head");
        assertEquals(-4F, head.y);
        // The head's rotation of 90 in the JSON arrives as pi over 2, so rotation values are read
        // as degrees and stored as radians.
        assertEquals((float) Math.PI / 2, head.xRot, 1e-6);

        ITabulaModelAnimator<String> turnHead = (m, entity, swing, amount, age, yaw, pitch, partial) -> m.getCube("head").yRot += yaw;
        // Calls with yaw 0.5 and then 0.25 leave yRot at 0.25, not 0.75. Each call therefore
        // starts again from the default pose before the animator adds to it.
        model.setRotationAngles(turnHead, "beast", 0, 0, 0, 0.5F, 0, 0);
        model.setRotationAngles(turnHead, "beast", 0, 0, 0, 0.25F, 0, 0);
        assertEquals(0.25F, head.yRot);
        assertEquals(0F, model.getCube("body").yRot);
    }

    @Test
    void malformedModelFailsWithIOException() {
        assertThrows(IOException.class, () -> load(MODEL.replace("\"textureWidth\": 64,", "")));
        // A txOffset with one number instead of two is rejected, as are a missing required field
        // and truncated JSON.
        assertThrows(IOException.class, () -> load(MODEL.replace("[0, 0], \"txMirror\"", "[0], \"txMirror\"")));
        assertThrows(IOException.class, () -> load("{\"modelName\": "));
    }
}
