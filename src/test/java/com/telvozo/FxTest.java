/*
 * Base class for UI tests. A static block starts the JavaFX toolkit once. start() boots the
 * application on an H2 in-memory database named by the caller and built from schema.sql. fx and
 * run hand work to the FX thread and block until it finishes. Nodes are found by CSS id, pop-ups
 * as stages owned by the main window, and notifications as AWT windows that are read and then
 * disposed.
 */
package com.telvozo;

import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.forms.StartPOS;
import com.telvozo.pos.notify.NotifyWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.swing.JLabel;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

// Starts the program on an in-memory database made by schema.sql and drives it on the JavaFX thread.
public abstract class FxTest {

    static {
        // Platform.startup may be called only once per JVM, and a static initializer runs once,
        // when FxTest is loaded.
        Platform.startup(() -> { });
        // Keeps the toolkit running after the last window closes, so later tests can still open
        // stages.
        Platform.setImplicitExit(false);
    }

    protected StartPOS app;
    protected Scene scene;
    protected DataLogicSales dlSales;

    protected void start(String db) throws Exception {
        // Each distinct db name gives a separate in-memory database, built by running schema.sql
        // when it is first opened.
        System.setProperty("db.url", "jdbc:h2:mem:" + db + ";INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        app = new StartPOS();
        // The stage must be created and shown on the FX thread, so it is built inside fx.
        scene = fx(() -> {
            Stage stage = new Stage();
            app.start(stage);
            return stage.getScene();
        });
        dlSales = (DataLogicSales) app.getBean("com.telvozo.pos.forms.DataLogicSales");
    }

    protected static <T> T fx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        // Waits at most 20 seconds; a timeout, or an exception thrown by the task (wrapped in
        // ExecutionException), fails the calling test.
        return task.get(20, TimeUnit.SECONDS);
    }

    protected static void run(Runnable action) throws Exception {
        fx(() -> {
            action.run();
            return null;
        });
    }

    protected static Node node(Scene in, String id) {
        in.getRoot().applyCss(); // builds the skins, which hold the content of scroll panes
        return in.lookup("#" + id);
    }

    protected Node node(String id) {
        return node(scene, id);
    }

    protected static void fire(Scene in, String id) {
        ((ButtonBase) node(in, id)).fire();
    }

    protected static void type(Scene in, String id, String text) {
        ((TextField) node(in, id)).setText(text);
    }

    protected Button button(String pane, int index) {
        return (Button) ((Pane) node(pane)).getChildren().get(index);
    }

    // the pop-up open over the main window
    protected Scene popUp() throws Exception {
        // Takes the first window owned by the main stage; if none is open, get(0) throws
        // IndexOutOfBoundsException.
        return fx(() -> Window.getWindows().filtered(w -> w instanceof Stage && ((Stage) w).getOwner() == scene.getWindow()).get(0).getScene());
    }

    // the messages of the notifications shown, which are then closed
    protected static List<String> notices() {
        List<String> texts = new ArrayList<>();
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof NotifyWindow && w.isShowing()) {
                texts.add(((JLabel) ((NotifyWindow) w).getContentPane().getComponent(0)).getText());
                w.dispose();
            }
        }
        return texts;
    }
}
