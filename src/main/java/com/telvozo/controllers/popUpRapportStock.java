/*
 * Shows pending stock changes with a heading built from the operation and its date. confirm sets
 * the flag and cancel only closes the stage; either way the caller reads getResult once the stage
 * is hidden.
 */
package com.telvozo.controllers;

import com.telvozo.pos.ticket.StockRapportView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.stage.Stage;

/**
 * Report of the pending stock changes, confirmed or cancelled before they are written.
 */
public class popUpRapportStock {

    @FXML
    Label operation;
    @FXML
    ListView<StockRapportView> items;

    /**
     * Set by init and closed by confirm and by cancel.
     */
    private Stage stage;
    // {date, operation, confirmed}
    private Object[] result;

    /**
     * Rebuilds result on each call with the flag false. getResult returns null if init has not
     * run.
     */
    public void init(Stage stage, List<StockRapportView> listItems, Date date, String type_operation) {
        this.stage = stage;
        result = new Object[]{date, type_operation, false};
        // The heading reads the operation, then " du ", then the date as dd-MM-yyyy HH:mm.
        operation.setText(type_operation + " du " + new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date));
        items.getItems().setAll(listItems);
    }

    public void confirm() {
        result[2] = true;
        stage.close();
    }

    /**
     * Leaves the confirmed flag false.
     */
    public void cancel() {
        stage.close();
    }

    public Object[] getResult() {
        return result;
    }
}
