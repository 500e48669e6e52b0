package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.FxTest;
import com.telvozo.pos.ticket.ProductInfoExt;

import java.sql.Connection;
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

    private Scene open(String button) throws Exception {
        run(() -> fire(button));
        return popUp();
    }

    // Fills the pop-up's fields, in pairs of id and text, and confirms it, or closes it without texts.
    private void answer(Scene pop, String... fields) throws Exception {
        run(() -> {
            for (int i = 0; i < fields.length; i += 2) {
                type(pop, fields[i], fields[i + 1]);
            }
            if (fields.length == 0) {
                ((Stage) pop.getWindow()).close();
            } else {
                fire(pop, "confirm");
            }
        });
    }

    private List<String> basket() throws Exception {
        return fx(() -> ((ListView<?>) node("panier")).getItems().stream().map(Object::toString).toList());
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
        assertEquals(List.of("1.0 x Coca-Cola  2.75", "1.0 x Coca-Cola  2.75", "1.0 x Eau minérale  1.65"), basket());
        assertEquals("Total TTC : 7.15 €", fx(() -> ((Label) node("total")).getText()));
    }

    @Test
    void diversLineJoinsTheBasketOnlyWhenConfirmed() throws Exception {
        start("salesDivers");
        Scene pop = open("btn_divers");
        run(() -> ((ComboBox<?>) node(pop, "tax")).getSelectionModel().select(1));
        answer(pop, "name", "Sac", "price", "0.5", "quantity", "2");
        answer(open("btn_divers"));
        assertEquals(List.of("2.0 x Sac  1.2"), basket());
    }

    @Test
    void newProductIsStoredInTheChosenCategoryAndSold() throws Exception {
        String[] product = {"name", "Crêpe", "price", "3", "quantity", "5", "barcode", "123"};
        start("salesNewProduct");
        answer(open("btn_newProduct"), product);
        assertEquals(5, dlSales.getProductCatalog(3).size() + dlSales.getProductCatalog(1).size());
        click("button_categories", 1);
        answer(open("btn_newProduct"), product);
        product[5] = "0";
        answer(open("btn_newProduct"), product);
        List<ProductInfoExt> desserts = dlSales.getProductCatalog(3);
        assertEquals(List.of("Crêpe 123 5.0", "Crêpe 123 1.0"), desserts.subList(2, 4).stream().map(p -> p.getName() + " " + p.getCode() + " " + p.getQuantity()).toList());
        assertEquals("Crêpe", fx(() -> button("button_products", 3).getText()));
        assertEquals(List.of("1.0 x Crêpe  3.3", "1.0 x Crêpe  3.3"), basket());
    }

    @Test
    void paymentSavesTheTicketAndEmptiesTheBasket() throws Exception {
        start("salesPayment");
        click("button_categories", 0);
        click("button_products", 0);
        answer(open("btn_surPlace"));
        assertEquals(1, basket().size());
        answer(open("btn_surPlace"), "amount", "3");
        assertTrue(basket().isEmpty());
        click("button_products", 1);
        run(() -> type(scene, "bipper", "7"));
        answer(open("btn_emporter"), "amount", "1.65");
        List<String> tickets = new ArrayList<>();
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:salesPayment", "sa", "");
                ResultSet rs = con.createStatement().executeQuery("SELECT t.bipp, t.type, t.person, l.name, p.name, p.total FROM tickets t "
                        + "JOIN ticketlines l ON l.ticket = t.id JOIN payments p ON p.ticket = t.id ORDER BY t.id")) {
            while (rs.next()) {
                tickets.add(rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getString(5) + " " + rs.getDouble(6));
            }
        }
        assertEquals(List.of("0 sur place 1 Coca-Cola Espèces 3.0", "7 emporter 1 Eau minérale Espèces 1.65"), tickets);
    }
}
