/*
 * Reacts to a window event of the new-product modal by reading name, price, quantity, tax, barcode
 * and a flag from the controller's result. When the flag is true and a category is selected, it
 * saves the product in that category through dlSales.addProduct. It then resets the shared choice
 * lists, passes the saved product to buttonTransition and reloads the category's products. Errors
 * from saving are logged and otherwise ignored.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.TaxInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

class NewProductModalHandler implements EventHandler<WindowEvent> {

    final newProductController controller;
    final NewProductButtonHandler outer;

    NewProductModalHandler(final NewProductButtonHandler outer, final newProductController controller) {
        this.outer = outer;
        this.controller = controller;
    }

    @Override
    public void handle(final WindowEvent event) {
        // Layout is 0 name, 1 price, 2 quantity, 3 tax, 4 barcode, 5 flag; casts fail on a
        // different shape.
        final Object[] result = this.controller.getResult();
        final String nameProdut = (String) result[0];
        final double priceProduct = (double) result[1];
        double quantity = (double) result[2];
        // A quantity of 0 is stored as 1, so entering 0 saves the product with quantity 1.
        if (quantity == 0) {
            quantity = 1;
        }
        final TaxInfo taxe = (TaxInfo) result[3];
        final String barCode = (String) result[4];
        final boolean employe = (boolean) result[5];
        // A false flag skips saving entirely.
        if (employe) {
            try {
                // With no selected category nothing is saved and nothing is reported.
                if (this.outer.sales.currentCategory != null) {
                    final ProductInfoExt p = new ProductInfoExt();
                    p.setName(nameProdut);
                    p.setCode(barCode);
                    p.setEmp(true);
                    p.setTaxCategoryID(taxe.getId());
                    p.setCategoryid(this.outer.sales.currentCategory.getID());
                    p.setPriceSell(priceProduct);
                    // Uses the current itemsSize as the product's order position.
                    p.setOrder_item(this.outer.sales.itemsSize);
                    p.setQuantity(quantity);
                    // The returned product, not p, is what the transition below uses.
                    final ProductInfoExt productResult = this.outer.sales.dlSales.addProduct(p);
                    // These resets come after addProduct, so a failing save leaves the previous
                    // lists in place.
                    this.outer.sales.listChoiceIngredient = new ArrayList<>();
                    this.outer.sales.listChoiceSupplement = new ArrayList<>();
                    this.outer.sales.listProducts = new ArrayList<>();
                    // Always passes quantity 1.0 and the saved sell price, whatever quantity was
                    // entered.
                    this.outer.sales.buttonTransition(productResult, 1.0, productResult.getM_dPriceSell(), this.outer.sales.listChoiceIngredient,
                    this.outer.sales.listChoiceSupplement, false, this.outer.sales.listProducts, null, 0, null, null);

                    // Reloads the category so the new product appears in its list.
                    this.outer.sales.loadProduct(this.outer.sales.currentCategory.getID());
                }
            } catch (BasicException | SQLException ex) {
                Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

    }
}
