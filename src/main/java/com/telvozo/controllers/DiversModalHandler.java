/*
 * Reacts to a window event of a modal by removing its stage from AppLocal.listPopUp and reading
 * the controller's result array. When the flag at index 4 is true, it builds a ticket line from
 * the tax, price, name and quantity, adds it to the sales ticket and calls loadPanier.
 */
package com.telvozo.controllers;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.util.ArrayList;

import javafx.event.EventHandler;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

class DiversModalHandler implements EventHandler<WindowEvent> {

    final Stage modalStage;
    final diversController controller;
    final DiversButtonHandler outer;

    DiversModalHandler(final DiversButtonHandler outer, final Stage modalStage, final diversController controller) {
        this.outer = outer;
        this.modalStage = modalStage;
        this.controller = controller;
    }

    @Override
    public void handle(final WindowEvent event) {

        // Done before the result is read, so the stage leaves the popup list even when no line is
        // added.
        AppLocal.listPopUp.remove(this.modalStage);
        // Expected layout is 0 tax, 1 price, 2 name, 3 quantity, 4 flag; a null or differently
        // typed entry fails its cast or unboxing here.
        final Object[] result = this.controller.getResult();
        final TaxInfo taxe = (TaxInfo) result[0];
        final double priceProduct = (double) result[1];
        final double quantity = (double) result[3];
        final String nameProdut = (String) result[2];
        if ((boolean) result[4]) {
            // These fresh empty lists are passed to the line below, so the line and the sales
            // fields hold the same list instances.
            this.outer.sales.listChoiceSupplement = new ArrayList<>();
            this.outer.sales.listChoiceIngredient = new ArrayList<>();
            this.outer.sales.listProducts = new ArrayList<>();

            // The rate is read from taxe, so a null tax throws here before anything is added.
            TicketLineInfo line = new TicketLineInfo(nameProdut, quantity, priceProduct, taxe, taxe.getRate(), true,
            this.outer.sales.listChoiceIngredient,
            this.outer.sales.listChoiceSupplement, this.outer.sales.listProducts);
            this.outer.sales.ticket.addLine(line);
            // Runs after addLine so the refreshed view includes the new line.
            this.outer.sales.loadPanier();

        }
    }
}
