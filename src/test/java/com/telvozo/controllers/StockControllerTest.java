/*
 * Tests the stock task. Products from the first category get an operation (Sortie, Entrée or
 * Casse) and a quantity, are saved one by one, and are then validated through a report pop-up. The
 * checks cover the labels and badges shown while editing, the stored quantities, the history
 * lines, and the notifications for refused input. stock() reads quantities through the data layer,
 * not from the screen.
 */
package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.FxTest;
import com.telvozo.pos.sales.JPanelStockHistory;

import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.BorderPane;

import org.junit.jupiter.api.Test;

class StockControllerTest extends FxTest {

    private static final List<String> SAVED = List.of("Les modifications de stock ont été sauvegardés avec succès.");

    // In the stock task, picks the product at index of the first category, the operation and the quantity, and saves.
    private void enter(int product, String operation, String quantity) {
        // enter touches nodes directly, so every caller wraps it in run to stay on the FX thread.
        app.showTask("com.telvozo.pos.sales.panelStock");
        button("button_categories", 0).fire();
        button("button_products", product).fire();
        ((ComboBox<String>) node("typeOperation")).getSelectionModel().select(operation);
        type(scene, "quantity", quantity);
        fire(scene, "btn_save");
    }

    // Valider, then the report pop-up is confirmed or closed.
    private void valider(boolean confirm) throws Exception {
        run(() -> fire(scene, "btn_valider"));
        Scene pop = popUp();
        run(() -> fire(pop, confirm ? "confirm" : "cancel"));
    }

    private double stock(int product) throws Exception {
        // The index is a position in category 1's catalogue, in the order the data layer returns
        // it.
        return dlSales.getProductCatalog(1).get(product).getQuantity();
    }

    @Test
    void exitOfTwoProductsIsConfirmedAndShownInHistory() throws Exception {
        start("stockExit");
        run(() -> {
            enter(0, "Sortie", "2");
            // 3 categories fill fewer than the 16 cells: no room is kept for a scrollbar (1920 px * 0.6 / 4 - 6)
            assertEquals(282, button("button_categories", 0).getPrefWidth());
            // Before validation, the label still shows the stored 48.0 while the badge carries the
            // pending -2.
            assertEquals("Coca-Cola 48.0", ((Label) node("name_product")).getText() + " " + ((Label) node("stock")).getText());
            assertEquals("(-2)", ((Label) button("button_products", 0).getGraphic().lookup(".m-badge-stock-qty")).getText());
            enter(1, "Sortie", "2");
            // Valider fires inside the same FX batch; the pop-up it opens is looked up afterwards
            // from the test thread.
            fire(scene, "btn_valider");
        });
        Scene pop = popUp();
        assertEquals("[Coca-Cola : 2, Eau minérale : 2]", fx(() -> ((ListView<?>) node(pop, "items")).getItems().toString()));
        run(() -> fire(pop, "confirm"));
        assertEquals(SAVED, notices());
        // 48 - 2 = 46 for the first product; the second drops from 60 to 58.
        assertEquals(46, stock(0));
        assertEquals(58, stock(1));
        List<String> history = fx(() -> ((JPanelStockHistory) ((BorderPane) scene.getRoot()).getCenter()).getItems());
        assertEquals(2, history.size());
        // Both exits appear in the panel now in the centre of the root pane, each ending with its
        // signed quantity and operation.
        assertTrue(history.stream().allMatch(line -> line.endsWith("-2   sortie")));
    }

    @Test
    void entryRaisesAndBreakageLowersStock() throws Exception {
        start("stockEntry");
        run(() -> enter(0, "Entrée", "3"));
        valider(true);
        // 48 + 3 = 51 after the entry, and 51 - 1 = 50 after the breakage.
        assertEquals(51, stock(0));
        run(() -> enter(0, "Casse", "1"));
        valider(true);
        assertEquals(50, stock(0));
        assertEquals(List.of(SAVED.get(0), SAVED.get(0)), notices());
        List<String> history = dlSales.getStockHistory();
        // History is newest first, so the breakage at index 0 comes before the entry.
        assertTrue(history.get(0).endsWith("-1   casse") && history.get(1).endsWith("+3   entrée"));
    }

    @Test
    void checksStoreNothing() throws Exception {
        start("stockChecks");
        run(() -> {
            app.showTask("com.telvozo.pos.sales.panelStock");
            button("button_categories", 0).fire();
            button("button_products", 0).fire();
            // Saving with no operation chosen gives a notice and stores nothing.
            fire(scene, "btn_save");
            assertEquals(List.of("Merci de préciser le type d'opération."), notices());
            // An exit of 49 exceeds the 48 in stock, so the save is refused.
            enter(0, "Sortie", "49");
            assertEquals(List.of("la quantité ne doit dépasser le stock."), notices());
            // Nothing has been saved yet, so Valider only shows a notice.
            fire(scene, "btn_valider");
            assertEquals(List.of("Aucune produit a été modifié !."), notices());
            enter(0, "Entrée", "49");
            ((ComboBox<String>) node("typeOperation")).getSelectionModel().select("Sortie");
            // After an entry of 49 is saved, the combo is switched to Sortie, and Valider refuses
            // with the stock notice.
            fire(scene, "btn_valider");
            assertEquals(List.of("la quantité ne doit dépasser le stock."), notices());
            enter(0, "Sortie", "2");
        });
        // Cancelling the report leaves the stock at 48 and writes no history line.
        valider(false);
        assertEquals(48, stock(0));
        assertTrue(dlSales.getStockHistory().isEmpty());
    }
}
