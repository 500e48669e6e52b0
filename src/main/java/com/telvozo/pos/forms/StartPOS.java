/*
 * start loads the properties, lets system properties override them, fills AppLocal and the bean
 * map, and builds a toolbar whose buttons call showTask with a view key. showTask creates each
 * view the first time and caches it. The sales and stock views come from FXML, and their
 * controllers are initialised with this object and the scene; the history panel is built directly.
 * On a later visit, stock reloads its catalogue and history reloads its list. The same object
 * serves the controllers as both AppView and AppUserView.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.controllers.Controller;
import com.telvozo.controllers.StockController;
import com.telvozo.pos.sales.JPanelStockHistory;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.MapClient;

import java.io.IOException;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

/**
 * The program: reads the settings, opens the database and shows one task at a time. Sign-in is
 * not rebuilt: it runs as the user whose id is the setting user.id.
 */
public class StartPOS extends Application implements AppView, AppUserView {

    /**
     * Used both as a toolbar task key and as a key of the views cache.
     */
    private static final String STOCK = "com.telvozo.pos.sales.panelStock";
    private static final String HISTORY = "com.telvozo.pos.sales.JPanelStockHistory";

    /**
     * Filled in start before any view is built. Controllers read it through getBean.
     */
    private final Map<String, Object> beans = new HashMap<>();
    /**
     * One node per task key, so each controller's initialize runs only once.
     */
    private final Map<String, Node> views = new HashMap<>();
    /**
     * Toolbar at the top, current task in the centre.
     */
    private final BorderPane root = new BorderPane();
    private Scene scene;
    private AppUser user;
    private StockController stock;
    private JPanelStockHistory history;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {
        Properties props = new Properties();
        // If the file is missing, getResourceAsStream returns null and load throws, so the window
        // never opens.
        props.load(StartPOS.class.getResourceAsStream("/telvozo.properties"));
        // -Dkey=value overrides the file
        props.putAll(System.getProperties());
        AppLocal.addressResto = props.getProperty("resto.address");
        AppLocal.lat = props.getProperty("resto.lat");
        AppLocal.lon = props.getProperty("resto.lon");
        // An absent user.id gives a user whose id is null.
        user = new AppUser(props.getProperty("user.id"));
        // The connection opens once at startup. A failure throws out of start before anything is
        // shown.
        beans.put("com.telvozo.pos.forms.DataLogicSales", new DataLogicSales(DriverManager.getConnection(
                props.getProperty("db.url"), props.getProperty("db.user"), props.getProperty("db.password"))));
        beans.put("com.telvozo.pos.util.MapClient", new MapClient(props.getProperty("map.url")));

        ToolBar toolBar = new ToolBar();
        // Each entry is a label and a task key. The first entry is the sales screen, which opens
        // at startup.
        String[][] tasks = {{"Ventes", "com.telvozo.pos.sales.panelSales"}, {"Stock", STOCK}, {"Historique du stock", HISTORY}};
        for (String[] task : tasks) {
            Button button = new Button(task[0]);
            button.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    showTask(task[1]);
                }
            });
            toolBar.getItems().add(button);
        }
        root.setTop(toolBar);
        scene = new Scene(root, AppVarUtils.getScreenDimension().getWidth(), AppVarUtils.getScreenDimension().getHeight());
        scene.getStylesheets().add("/styles/styles.css");
        stage.setScene(scene);
        stage.setTitle("Telvozo");
        stage.setMaximized(true);
        stage.show();
        // Runs after setScene, so the scene already has the window that the sales controller
        // attaches its focus listener and pop-ups to.
        showTask(tasks[0][1]);
    }

    @Override
    public Object getBean(String className) {
        // Returns null for an unknown key.
        return beans.get(className);
    }

    @Override
    public AppUserView getAppUserView() {
        // One object plays both roles, so getUser returns the user read at startup.
        return this;
    }

    @Override
    public AppUser getUser() {
        return user;
    }

    @Override
    public void showTask(String task) {
        try {
            Node view = views.get(task);
            // The view is cached only after it is built without error, so a failed load is tried
            // again on the next click.
            if (view == null) {
                if (task.equals(HISTORY)) {
                    // Keeping the panel in history lets the identity check below find it.
                    view = history = new JPanelStockHistory((DataLogicSales) getBean("com.telvozo.pos.forms.DataLogicSales"));
                } else {
                    // Any key other than the stock and history keys loads the sales screen.
                    FXMLLoader loader = new FXMLLoader(StartPOS.class.getResource(task.equals(STOCK) ? "/fxml/stock.fxml" : "/fxml/sales.fxml"));
                    view = loader.load();
                    if (task.equals(STOCK)) {
                        stock = loader.getController();
                        stock.initialize(this, scene);
                    } else {
                        ((Controller) loader.getController()).initialize(this, scene);
                    }
                }
                views.put(task, view);
            } else if (task.equals(STOCK)) {
                stock.reloadCatalog();
            }
            // History reloads on every display, including the first.
            if (view == history) {
                history.reload();
            }
            root.setCenter(view);
        } catch (IOException | BasicException ex) {
            // The error is only logged, and the centre keeps the previous view.
            Logger.getLogger(StartPOS.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
