package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.FxTest;
import com.telvozo.pos.sales.JPanelStockHistory;

import java.util.List;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.BorderPane;

import org.junit.jupiter.api.Test;

class StockControllerTest extends FxTest {

    // Picks the product at index of the first category, with an operation and a quantity, and saves it.
    private void enter(int product, String operation, String quantity) {
        button("button_categories", 0).fire();
        button("button_products", product).fire();
        ((ComboBox<String>) node("typeOperation")).getSelectionModel().select(operation);
        type(scene, "quantity", quantity);
        fire("btn_save");
    }

    private double stock(int product) throws Exception {
        return dlSales.getProductCatalog(1).get(product).getQuantity();
    }

    @Test
    void exitOfTwoProductsIsConfirmedAndShownInHistory() throws Exception {
        start("stockExit");
        run(() -> {
            app.showTask("com.telvozo.pos.sales.panelStock");
            enter(0, "Sortie", "2");
            assertEquals("Coca-Cola", ((Label) node("name_product")).getText());
            assertEquals("48.0", ((Label) node("stock")).getText());
            assertEquals("(-2)", ((Label) ((Parent) button("button_products", 0).getGraphic()).lookup(".m-badge-stock-qty")).getText());
            enter(1, "Sortie", "2");
            fire("btn_valider");
        });
        Scene pop = popUp();
        assertEquals(List.of("Coca-Cola : 2", "Eau minérale : 2"), fx(() -> ((ListView<?>) node(pop, "items")).getItems().stream().map(Object::toString).sorted().toList()));
        run(() -> fire(pop, "confirm"));
        assertEquals(List.of("Les modifications de stock ont été sauvegardés avec succès."), notices());
        assertEquals(46, stock(0));
        assertEquals(58, stock(1));
        List<String> history = fx(() -> ((JPanelStockHistory) ((BorderPane) scene.getRoot()).getCenter()).getItems());
        assertEquals(2, history.size());
        assertTrue(history.stream().allMatch(line -> line.contains("-2   sortie")));
    }

    @Test
    void entryRaisesAndBreakageLowersStock() throws Exception {
        start("stockEntry");
        for (String[] operation : new String[][]{{"Entrée", "3", "51"}, {"Casse", "1", "50"}}) {
            run(() -> {
                app.showTask("com.telvozo.pos.sales.panelStock");
                enter(0, operation[0], operation[1]);
                fire("btn_valider");
            });
            Scene pop = popUp();
            run(() -> fire(pop, "confirm"));
            assertEquals(List.of("Les modifications de stock ont été sauvegardés avec succès."), notices());
            assertEquals(Double.parseDouble(operation[2]), stock(0));
        }
        assertTrue(dlSales.getStockHistory().get(0).endsWith("-1   casse"));
        assertTrue(dlSales.getStockHistory().get(1).endsWith("+3   entrée"));
    }

    @Test
    void checksStoreNothing() throws Exception {
        start("stockChecks");
        run(() -> {
            app.showTask("com.telvozo.pos.sales.panelStock");
            button("button_categories", 0).fire();
            button("button_products", 0).fire();
            fire("btn_save");
            assertEquals(List.of("Merci de préciser le type d'opération."), notices());
            enter(0, "Sortie", "49");
            assertEquals(List.of("la quantité ne doit dépasser le stock."), notices());
            fire("btn_valider");
            assertEquals(List.of("Aucune produit a été modifié !."), notices());
            enter(0, "Casse", "2");
            fire("btn_valider");
        });
        Scene pop = popUp();
        run(() -> ((javafx.stage.Stage) pop.getWindow()).close());
        assertEquals(48, stock(0));
        assertTrue(dlSales.getStockHistory().isEmpty());
    }
}
