package com.telvozo.controllers;

import com.telvozo.pos.ticket.TaxInfo;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/**
 * Pop-up for a new product: name, price, quantity (empty = 0), barcode and tax.
 */
public class newProductController {

    @FXML
    TextField name;
    @FXML
    TextField price;
    @FXML
    TextField quantity;
    @FXML
    TextField barcode;
    @FXML
    ComboBox<TaxInfo> tax;

    private Stage stage;
    // {name, price, quantity, TaxInfo, barcode, confirmed}
    private final Object[] result = {null, 0.0, 0.0, null, null, false};

    public void init(Stage stage, List<TaxInfo> taxes) {
        this.stage = stage;
        tax.getItems().setAll(taxes);
        tax.getSelectionModel().selectFirst();
    }

    public void confirm() {
        result[0] = name.getText();
        result[1] = Double.parseDouble(price.getText());
        result[2] = quantity.getText().isEmpty() ? 0.0 : Double.parseDouble(quantity.getText());
        result[3] = tax.getValue();
        result[4] = barcode.getText();
        result[5] = true;
        stage.close();
    }

    public Object[] getResult() {
        return result;
    }
}
