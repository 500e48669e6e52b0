/*
 * Pop-up controller for a divers line. init fills the tax choices. confirm parses the fields into
 * result and closes the stage, and the caller reads getResult from its on-hidden handler.
 */
package com.telvozo.controllers;

import com.telvozo.pos.ticket.TaxInfo;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/**
 * Pop-up for a "divers" line: name, price, quantity and tax.
 */
public class diversController {

    @FXML
    TextField name;
    @FXML
    TextField price;
    @FXML
    TextField quantity;
    @FXML
    ComboBox<TaxInfo> tax;

    /**
     * Set by init. confirm closes it.
     */
    Stage stage;
    // {TaxInfo, price, name, quantity, confirmed}
    Object[] result = {null, 0.0, null, 0.0, false};

    /**
     * Must run before confirm. Selecting the first tax keeps the choice set whenever the list is
     * not empty.
     */
    public void init(Stage stage, List<TaxInfo> taxes) {
        this.stage = stage;
        tax.getItems().setAll(taxes);
        tax.getSelectionModel().selectFirst();
    }

    /**
     * If price or quantity is not a number, parseDouble throws after result[0] is set and before
     * result[4], so the confirmed flag stays false.
     */
    public void confirm() {
        result[0] = tax.getValue();
        result[1] = Double.parseDouble(price.getText());
        result[2] = name.getText();
        result[3] = Double.parseDouble(quantity.getText());
        result[4] = true;
        // Closing the stage hides it, which triggers the on-hidden handler the button handler
        // registered.
        stage.close();
    }

    /**
     * The confirmed flag stays false when the window is closed without confirm.
     */
    public Object[] getResult() {
        return result;
    }
}
