package com.telvozo.controllers;

import javafx.fxml.FXML;
import javafx.scene.control.TextField;

/**
 * Pop-up for a new product: the fields of the "divers" pop-up (quantity empty = 0) and a barcode.
 */
public class newProductController extends diversController {

    @FXML
    TextField barcode;

    /**
     * Runs before FXML injection and replaces the inherited layout; readers must use these
     * indexes, with the confirmed flag at result[5].
     */
    public newProductController() {
        // {name, price, quantity, TaxInfo, barcode, confirmed}
        result = new Object[]{null, 0.0, 0.0, null, null, false};
    }

    @Override
    public void confirm() {
        result[0] = name.getText();
        result[1] = Double.parseDouble(price.getText());
        // An empty quantity gives 0.0; the price must still parse.
        result[2] = quantity.getText().isEmpty() ? 0.0 : Double.parseDouble(quantity.getText());
        result[3] = tax.getValue();
        result[4] = barcode.getText();
        result[5] = true;
        stage.close();
    }
}
