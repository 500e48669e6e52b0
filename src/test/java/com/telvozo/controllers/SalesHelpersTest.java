/*
 * Tests two sales-screen helpers. The first is focus going back to the barcode field after a
 * pop-up closes. The second is the Trajet button showing a driving time fetched from a routing
 * server, which runs as a separate process on a free port. Sleeps give the asynchronous work time
 * to finish before the state is read.
 */
package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.FxTest;
import com.telvozo.pos.forms.AppLocal;

import java.net.ServerSocket;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class SalesHelpersTest extends FxTest {

    @Test
    void barcodeFieldHasTheFocusAfterAPopUpCloses() throws Exception {
        start("focus");
        run(() -> node("bipper").requestFocus());
        run(() -> fire(scene, "btn_divers"));
        Stage pop = (Stage) popUp().getWindow();
        // Lets the pop-up appear fully before it is closed, then waits longer for focus to move.
        Thread.sleep(500);
        run(pop::close);
        Thread.sleep(1000);
        assertTrue(fx(() -> node("jTextFieldBarCodeScanner").isFocused()));
    }

    // Chooses the address at index (-1: none), clicks "Trajet" and gives the answer a second.
    private String trajet(int address) throws Exception {
        run(() -> {
            ((ComboBox<?>) node("comboAddress")).getSelectionModel().select(address);
            fire(scene, "btn_trajet");
        });
        Thread.sleep(1000);
        return fx(() -> ((Button) node("btn_trajet")).getText());
    }

    @Test
    void travelDurationComesFromTheRoutingServer() throws Exception {
        int port;
        // Binding port 0 picks a free port, and it is released at once so the server process can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process server = new ProcessBuilder("java", "stubs/RouteServer.java", "" + port).start();
        try {
            System.setProperty("map.url", "http://localhost:" + port);
            start("trajet");
            assertEquals("Trajet", trajet(-1));
            String lattes = "Trajet";
            // Retries up to 20 times while the server process is still starting and the button
            // keeps its bare label.
            for (int i = 0; i < 20 && lattes.equals("Trajet"); i++) {
                lattes = trajet(1);
            }
            assertEquals("Trajet 10 min", lattes);
            String mende = trajet(2);
            assertTrue(mende.matches("Trajet \\d+ min") && !mende.equals(lattes));
            AppLocal.lat = "";
            assertEquals(mende, trajet(1));
        } finally {
            server.destroy();
            server.waitFor();
        }
        // Once the server is stopped, a fresh run still shows the plain label, because a failed
        // request adds no duration.
        start("trajetStopped");
        assertEquals("Trajet", trajet(1));
    }
}
