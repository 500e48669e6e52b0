/*
 * Drives the sales screen end to end. Buttons are clicked by id, or by index within a button pane.
 * Pop-ups are filled and then confirmed or closed. The basket list and its total label are read
 * back as one string. Each test opens its own database name, so tests do not share data.
 */
package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvozo.FxTest;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class ControllerTest extends FxTest {

    // Clicks the button, fills the pop-up's fields (pairs of id and text) and confirms it, or closes it when no field is given.
    private void popUp(String button, String... fields) throws Exception {
        run(() -> fire(scene, button));
        Scene pop = popUp();
        run(() -> {
            for (int i = 0; i < fields.length; i += 2) {
                type(pop, fields[i], fields[i + 1]);
            }
            ((ComboBox<?>) pop.lookup(".combo-box")).getSelectionModel().select(1);
            // With no fields, the pop-up is closed instead of confirmed, which checks that
            // cancelling adds nothing.
            if (fields.length == 0) {
                ((Stage) pop.getWindow()).close();
            } else {
                fire(pop, "confirm");
            }
        });
    }

    private String basket() throws Exception {
        // Joins the list's toString and the label text, e.g. "[1.0 x Coca-Cola  2.75] Total TTC :
        // 2.75 €".
        return fx(() -> ((ListView<?>) node("panier")).getItems() + " " + ((Label) node("total")).getText());
    }

    private void click(String pane, int index) throws Exception {
        run(() -> button(pane, index).fire());
    }

    @Test
    void productsGoIntoTheBasketWithTax() throws Exception {
        start("salesBasket");
        click("button_categories", 0);
        click("button_products", 0);
        click("button_products", 0);
        click("button_products", 1);
        // Three lines: 2.75 + 2.75 + 1.65 = 7.15.
        assertEquals("[1.0 x Coca-Cola  2.75, 1.0 x Coca-Cola  2.75, 1.0 x Eau minérale  1.65] Total TTC : 7.15 €", basket());
    }

    @Test
    void diversLineJoinsTheBasketOnlyWhenConfirmed() throws Exception {
        start("salesDivers");
        popUp("btn_divers", "name", "Sac", "price", "0.5", "quantity", "2");
        // This pop-up is closed without data, so only the 2 x 0.5 line (1.2 with tax) stays in the
        // basket.
        popUp("btn_divers");
        assertEquals("[2.0 x Sac  1.2] Total TTC : 1.2 €", basket());
    }

    @Test
    void newProductIsStoredInTheChosenCategoryAndSold() throws Exception {
        String[] product = {"name", "Crêpe", "price", "3", "quantity", "5", "barcode", "123"};
        start("salesNewProduct");
        popUp("btn_newProduct", product);
        click("button_categories", 1);
        popUp("btn_newProduct", product);
        // Index 5 holds the text typed into the quantity field.
        product[5] = "0";
        popUp("btn_newProduct", product);
        // Products without a code print as their name only, others as name, code and stock.
        assertEquals("[Tiramisu, Glace, Crêpe 123 5.0, Crêpe 123 1.0]", dlSales.getProductCatalog(3).stream()
                .map(p -> p.getCode() == null ? p.getName() : p.getName() + " " + p.getCode() + " " + p.getQuantity()).toList().toString());
        assertEquals("Crêpe", fx(() -> button("button_products", 3).getText()));
        // Each 3.6 is 3 * (1 + 0.2) as computed by getValue.
        assertEquals("[1.0 x Crêpe  3.6, 1.0 x Crêpe  3.6] Total TTC : 7.2 €", basket());
    }

    @Test
    void paymentSavesTheTicketAndEmptiesTheBasket() throws Exception {
        start("salesPayment");
        click("button_categories", 0);
        click("button_products", 0);
        // Closing the payment pop-up without an amount leaves the basket unchanged.
        popUp("btn_surPlace");
        assertEquals("[1.0 x Coca-Cola  2.75] Total TTC : 2.75 €", basket());
        // Paying 3 for a 2.75 basket saves the ticket and empties the basket.
        popUp("btn_surPlace", "amount", "3");
        assertEquals("[] Total TTC : 0.0 €", basket());
        click("button_products", 1);
        // The 7 typed here ends up in the second ticket's bipp column; the first ticket, paid
        // without it, stores 0.
        run(() -> type(scene, "bipper", "7"));
        popUp("btn_emporter", "amount", "1.65");
        List<String> tickets = new ArrayList<>();
        // Uses the same in-memory database name as start; H2 keeps that database only while a
        // connection to it stays open.
        ResultSet rs = DriverManager.getConnection("jdbc:h2:mem:salesPayment", "sa", "").createStatement().executeQuery(
                "SELECT t.bipp, t.type, t.person, l.name, p.name, p.total FROM tickets t JOIN ticketlines l ON l.ticket = t.id JOIN payments p ON p.ticket = t.id ORDER BY t.id");
        while (rs.next()) {
            tickets.add(rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getString(5) + " " + rs.getDouble(6));
        }
        assertEquals(List.of("0 sur place 1 Coca-Cola Carte bancaire 3.0", "7 emporter 1 Eau minérale Carte bancaire 1.65"), tickets);
    }
}
