/*
 * Drives a JavaFX stock adjustment screen with three parts: a grid of root category buttons, a
 * grid of product buttons for the chosen category, and a side block where a quantity is entered
 * for the clicked product. initialize must run first, because it sets the data bean and the owner
 * scene that every later load and the popup use. Each quantity entered through save is kept per
 * product ID in listQuantity and shown as a badge on that product's button, and it survives
 * switching categories. valider opens a modal summary of these quantities. When the summary
 * reports confirmation, changeQuantity writes every pending quantity as a stock decrease or
 * increase, empties the map and moves to the stock history view.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.components.ButtonCategory;
import com.telvozo.format.Formats;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.StockRapportView;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import javax.swing.JFrame;

public class StockController {

    private AppView m_App;
    private DataLogicSales dlSales;
    
    /**
     * Root categories shown as buttons. initializer sets this to an empty list when the load
     * fails, so loadCategories can still iterate over it.
     */
    protected List<CategoryInfo> categories;
    /**
     * Pairs each category button with its own color, so a click can restore every button before
     * highlighting the chosen one. It is emptied on each loadCategories.
     */
    private List<ButtonCategory> btnsCategory;
    
    /**
     * These fields are injected by FXMLLoader and must be set before initialize, because
     * initializer already touches datepicker and the panes.
     */
    @FXML
    FlowPane button_categories;
    @FXML
    FlowPane button_products;
    @FXML
    Label name_product;
    /**
     * Items are read as Strings and compared with "Sortie" and "Casse". Any other selected value
     * is treated as an increase by changeQuantity.
     */
    @FXML
    ComboBox typeOperation;
    @FXML
    Label stock;
    @FXML 
    TextField quantity;
    @FXML
    DatePicker datepicker;
    /**
     * Quantity entry block. It is hidden whenever the category or product grid reloads and shown
     * again by loadItem.
     */
    @FXML
    GridPane bloc_variable;
    
    /**
     * Number of category cells kept in the grid. With quarter-width and quarter-height buttons, 16
     * cells form a 4 by 4 grid, and empty filler buttons pad the grid up to this count.
     */
    private int supportCategory;
    /**
     * Number of 60 px product rows that fit in 40% of the screen height. supportProduct is five
     * times this value, one per product column.
     */
    private int heightProduct;
    private int supportProduct;
    private int lineCategory;
    private int columnCategory;
    private int heightType;
    /**
     * The current product and its button are set by a product click and read by save. Both stay
     * null until a product is clicked.
     */
    private ProductInfoExt currentProduct;
    private Button currentBtnProduct;
    private CategoryInfo currentCategory;
    /**
     * Pending quantities keyed by product ID, one entry per product, so saving the same product
     * again overwrites its value. Only initializer and a successful changeQuantity empty it;
     * category and catalog reloads keep it.
     */
    private HashMap<Integer, Double> listQuantity;
    
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Owner window for the modal summary opened by valider.
     */
    private Scene scene;

    /**
     * Must be called before any other method. dlSales is looked up here by bean name, and every
     * data load uses it.
     */
    public void initialize(AppView app, Scene scene) throws BasicException {        
        this.m_App = app;
        this.scene = scene;
        // 40% of the screen height minus 55 px, for example 1080 px gives 432 − 55 = 377.
        heightType = (int) (AppVarUtils.getScreenDimension().getHeight() * 0.4)-55;
        dlSales = (DataLogicSales) m_App.getBean("com.telvozo.pos.forms.DataLogicSales");
        initializer();
    }

    /**
     * Resets the selection and pending quantities, sets the date to today and loads the root
     * categories. If that load fails, the error is logged and the grid shows only filler buttons.
     */
    public void initializer() {
        currentProduct = null;
        currentBtnProduct = null;
        listQuantity = new HashMap<>();
        datepicker.setValue(LocalDate.now());
        currentCategory = null;
        btnsCategory = new ArrayList<>();
        try {
            categories = dlSales.getRootCategories();
        } catch (BasicException ex) {
            categories = new ArrayList<>();
            Logger.getLogger(StockController.class.getName()).log(Level.SEVERE, null, ex);
        }
        loadCategories();
    }
    
    /**
     * Unlike initializer, this passes BasicException on to the caller and keeps listQuantity and
     * the picked date, so pending quantities survive a catalog reload.
     */
    public void reloadCatalog() throws BasicException {
        categories = dlSales.getRootCategories();
        loadCategories();
    }
    
    /**
     * Rebuilds the category grid from categories. It also hides the entry block and empties the
     * product grid, because no category is selected afterwards.
     */
    public void loadCategories(){
        bloc_variable.setVisible(false);
        currentCategory = null;
        button_categories.getChildren().clear();
        button_products.getChildren().clear();
        btnsCategory.clear();
        
        // Each button gets a quarter of the row width and of the grid height, minus a 6 px gap.
        // For example, on a 1920×1080 screen: 1152/4 − 6 = 282 px wide and 377/4 − 6 = 88 px high.
        lineCategory = (int) (AppVarUtils.getScreenDimension().getWidth() * 0.6);
        columnCategory = (int) (AppVarUtils.getScreenDimension().getHeight() * 0.4)-55;
        supportCategory = 16;
        
        // More categories than grid cells bring a scrollbar, so the row is narrowed by 30 px.
        if (categories.size() > supportCategory) {
            lineCategory -= 30;
        }
        
        for (CategoryInfo category : categories) {
            Button btnCategory = new Button(category.getName());
            btnCategory.setPrefWidth(lineCategory/4-6);
            btnCategory.setPrefHeight(columnCategory/4-6);
            button_categories.getChildren().add(btnCategory);
            // Default color when the category has none.
            String color_hex = "#f5a623";
            if (category.getColor() != null){
                color_hex = getColor(category.getColor());
            }
            btnCategory.setStyle("-fx-background-color: " + color_hex + ";"); 
            btnsCategory.add(new ButtonCategory(btnCategory, color_hex));
            // The handler captures this iteration's category and button, so each click loads its
            // own category.
            btnCategory.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent e) {
                    try {
                        currentCategory = category;
                        loadProduct(category.getID());
                        // Resets every category button to its own color, the clicked one included.
                        // For this reason the highlight must be set after the loop.
                        for (ButtonCategory btn : btnsCategory) {
                            btn.getBouton().setStyle("-fx-background-color: " + btn.getColor() + ";");  
                        }
                        btnCategory.setStyle("-fx-background-color: #6597d1;"); 
                    } catch (BasicException ex) {
                        Logger.getLogger(StockController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });
        }
        // Pads the grid with unclickable filler buttons up to 16 cells. When there are more
        // categories than that, no filler is added.
        if (supportCategory > categories.size()) {
            int nbCategory = supportCategory-categories.size();
            for (int i = 0; i < nbCategory; i++) {
                Button btnCategory = new Button();
                btnCategory.setPrefWidth(lineCategory/4-6);
                btnCategory.setPrefHeight(columnCategory/4-6);
                button_categories.getChildren().add(btnCategory);
                btnCategory.getStyleClass().add("btn_category_empty");
            }
        }
    }
    
    /**
     * Parses an "r,g,b" string of decimal values and returns "#rrggbb". For example, "0,0,255"
     * gives RGB & 0xffffff = 0xff, written as "ff", padded to "0000ff" and returned as "#0000ff".
     * Fewer than three parts or a non-number throws, and java.awt.Color rejects values outside
     * 0–255.
     */
    public String getColor(String valColor){
        String[] tabColor = valColor.split(",");
        Color color = new Color(Integer.parseInt(tabColor[0]),Integer.parseInt(tabColor[1]),Integer.parseInt(tabColor[2]));
        // The mask drops the alpha byte. toHexString omits leading zeros, so the loop below pads
        // the result to six digits.
        String hex = Integer.toHexString(color.getRGB() & 0xffffff);
        if(hex.length() < 6){
            int length = 6 - hex.length();
            for (int h = 0; h < length; h++) {
                hex = "0"+hex;
            }
        }
        hex = "#"+hex;
        return hex;
    }
    
    /**
     * Clears the entry fields, loads the products of the category and builds one button per
     * product. Each button shows the name, the current stock and any pending quantity.
     */
    public void loadProduct(int idCategory) throws BasicException {
        init();
        bloc_variable.setVisible(false);
        currentProduct = null;
        // For example, 1080 px gives (int) 432 / 60 = 7 rows, so supportProduct = 35 cells.
        heightProduct = ((int) (AppVarUtils.getScreenDimension().getHeight() * 0.4))/60;
        supportProduct = 5*heightProduct; 

        button_products.getChildren().clear();
        
        List<ProductInfoExt> products = dlSales.getProductCatalog(idCategory);
        
        int lineProduct;
        // When there are more products than cells, the row is narrowed by 30 px to leave room for
        // a scrollbar.
        if (products.size() > supportProduct) {
            lineProduct = (int) (AppVarUtils.getScreenDimension().getWidth() * 0.6)-30;
        } else {
            lineProduct = (int) (AppVarUtils.getScreenDimension().getWidth() * 0.6);
        }
        for (ProductInfoExt product : products) {
            Button btnProduct = new Button();
            String color = "#f5a623";
            if (product.getColor() != null){
                color = getColor(product.getColor());            
            }
            btnProduct.setStyle("-fx-background-color: " + color + ";"); 
            // Five buttons per row, for example 1152/5 − 7 = 223 px wide.
            btnProduct.setPrefWidth(lineProduct/5-7);
            btnProduct.setPrefHeight(60);
            String name = product.getName();
            // The selected operation only decides the sign shown on the badge.
            String operation = (String) typeOperation.getSelectionModel().getSelectedItem();
            GridPane paneName = new GridPane();
            GridPane paneStock = new GridPane();
            paneName.setPrefHeight(btnProduct.getPrefHeight());
            paneName.setPrefWidth(btnProduct.getPrefWidth());
            paneStock.setPrefHeight(paneName.getPrefHeight());
            paneStock.setPrefWidth(paneName.getPrefWidth());
            Label nameProduct = new Label(name);
            nameProduct.setAlignment(Pos.CENTER);
            nameProduct.getStyleClass().add("text-white");
            nameProduct.setStyle("-fx-background-color: " + color + ";");         
            nameProduct.setWrapText(true);
            Label m_labelStockQty = new Label(Formats.INT.formatValue(product.getQuantity()));
            m_labelStockQty.getStyleClass().add("m-badge-stock");
            
            // A pending quantity is shown only while an operation is selected, even when the map
            // holds a value for this product.
            boolean found = false;
            if(operation != null && listQuantity.size() > 0){
                if(listQuantity.containsKey(product.getID())){
                    found = true;
                }
            }
            if (found) {              
                Label labelQuantity = new Label();
                labelQuantity.setWrapText(true);
                // The minus sign marks a removal on display only. The stored value stays positive.
                if("Sortie".equals(operation) || "Casse".equals(operation)){
                    labelQuantity.setText("(-"+printQuantity(listQuantity.get(product.getID()))+")");
                }else{
                    labelQuantity.setText("("+printQuantity(listQuantity.get(product.getID()))+")");
                }
                labelQuantity.setAlignment(Pos.CENTER);
                // The name and stock row takes 70% of the 60 px height, and the pending quantity
                // line takes the remaining 30%.
                paneStock.setPrefHeight(paneName.getPrefHeight()*0.7);
                paneStock.setPrefWidth(paneName.getPrefWidth());
                labelQuantity.getStyleClass().add("m-badge-stock-qty");
                labelQuantity.setPrefHeight(paneName.getPrefHeight()*0.3);
                paneName.add(paneStock, 0, 0);
                paneName.add(labelQuantity, 0, 1);
            }else{
                // Without a pending quantity, the row still takes 70% and the lower part stays
                // empty.
                paneStock.setPrefHeight(paneName.getPrefHeight()*0.7);
                paneName.add(paneStock, 0, 0);
            }
            // The name gets 60% of the row width and the stock badge gets 40%.
            nameProduct.setPrefHeight(paneStock.getPrefHeight());
            nameProduct.setPrefWidth(paneStock.getPrefWidth()*0.6);
            m_labelStockQty.setPrefWidth(paneStock.getPrefWidth()*0.4);
            paneStock.add(nameProduct, 0, 0);
            paneStock.add(m_labelStockQty, 1, 0);
            btnProduct.setGraphic(paneName);
            button_products.getChildren().add(btnProduct);
            // Records the button and product, so save can key the quantity by this product and
            // redraw this button.
            btnProduct.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    currentBtnProduct = btnProduct;
                    currentProduct = product;
                    loadItem(product);
                }
            });
        }
        // Pads the product grid with filler buttons that have no action, up to supportProduct
        // cells.
        if (supportProduct > products.size()) {
            int nbProduct = supportProduct-products.size();
            for (int i = 0; i < nbProduct; i++) {
                Button btnProduct = new Button();
                button_products.getChildren().add(btnProduct);
                btnProduct.setPrefWidth(lineProduct/5-7);
                btnProduct.getStyleClass().add("btn_product_empty");
            }
        }
    }
    
    /**
     * Shows the entry block for the product. It fills the quantity field with the pending value if
     * one exists, otherwise with an empty string.
     */
    private void loadItem(ProductInfoExt product) {
        bloc_variable.setVisible(true);
        name_product.setText(product.getName());
        stock.setText(String.valueOf(product.getQuantity()));
        
        boolean found = false;
        if(listQuantity.size() > 0){
            if(listQuantity.containsKey(product.getID())){
                found = true;
            }
        }
        if(found){
            quantity.setText(printQuantity(listQuantity.get(product.getID())));
        }else{
            quantity.setText("");
        }
    }
    
    /**
     * Requires a product to have been clicked. An empty field counts as 0.0, while text that is
     * not a number makes parseDouble throw NumberFormatException.
     */
    public void save(){
        String operation = (String) typeOperation.getSelectionModel().getSelectedItem();
        double valQuanity = Double.parseDouble(quantity.getText().isEmpty()?"0.0":quantity.getText());
        if(operation != null){
            // A removal larger than the product's current stock is rejected and nothing is stored.
            // For example, stock 5 with 7 under "Sortie" only shows a notification.
            if(("Sortie".equals(operation) || "Casse".equals(operation)) && (valQuanity > currentProduct.getQuantity())){
                new NotifyWindow(new JFrame(), NotifyType.DEFAULT_NOTIFICATION,"la quantité ne doit dépasser le stock.", 1500, NPosition.BOTTOM_RIGHT);
            }else{
                // Overwrites any earlier value for this product. Saving 0 keeps an entry of 0
                // instead of removing it, so getItems still lists the product.
                listQuantity.put(currentProduct.getID(), valQuanity);
                String name = currentProduct.getName();

                // Rebuilds only the clicked button's graphic in place, so the other product
                // buttons are left unchanged.
                GridPane paneName = new GridPane();
                GridPane paneStock = new GridPane();
                paneName.setPrefHeight(currentBtnProduct.getPrefHeight());
                paneName.setPrefWidth(currentBtnProduct.getPrefWidth());
                paneStock.setPrefHeight(paneName.getPrefHeight()*0.7);
                paneStock.setPrefWidth(paneName.getPrefWidth());
                Label nameProduct = new Label(name);
                nameProduct.getStyleClass().add("text-white");
                Label labelQuantity = new Label();
                Label m_labelStockQty = new Label(printQuantity(currentProduct.getQuantity()));
                m_labelStockQty.getStyleClass().add("m-badge-stock");                  
                if("Sortie".equals(operation) || "Casse".equals(operation)){
                    labelQuantity.setText("(-"+printQuantity(valQuanity)+")");
                }else{
                    labelQuantity.setText("("+printQuantity(valQuanity)+")");
                }
                nameProduct.setAlignment(Pos.CENTER);
                labelQuantity.setAlignment(Pos.CENTER);   
                String color = "#f5a623";
                if (currentProduct.getColor() != null){
                    color = getColor(currentProduct.getColor());            
                }
                nameProduct.setStyle("-fx-background-color: " + color + ";");  
                nameProduct.setWrapText(true);
                labelQuantity.setWrapText(true);
                labelQuantity.getStyleClass().add("m-badge-stock-qty");
                nameProduct.setPrefHeight(paneStock.getPrefHeight());
                nameProduct.setPrefWidth(paneStock.getPrefWidth()*0.7);
                labelQuantity.setPrefHeight(paneName.getPrefHeight()*0.3);
                m_labelStockQty.setPrefWidth(paneStock.getPrefWidth()*0.3);
                paneStock.add(nameProduct, 0, 0);
                paneStock.add(m_labelStockQty, 1, 0);
                paneName.add(paneStock, 0, 0);
                paneName.add(labelQuantity, 0, 1);
                currentBtnProduct.setGraphic(paneName);
                // Refreshes the side block, so the field shows the stored value in its formatted
                // form.
                loadItem(currentProduct);
            }
        }else{
            new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION,"Merci de préciser le type d'opération.", 1500, NPosition.BOTTOM_RIGHT);
        }
        
    }
    
    /**
     * Clears only the three entry fields. The block visibility and listQuantity are left as they
     * are.
     */
    private void init(){
        name_product.setText("");
        stock.setText("");
        quantity.setText("");
    }
    
    /**
     * Builds one summary row per pending entry and queries the product's name from dlSales for
     * each ID. Row order follows HashMap key order.
     */
    public List<StockRapportView> getItems() throws BasicException{
        List<StockRapportView> items = new ArrayList<>();
        for(Integer idProduct: listQuantity.keySet()){
            ProductInfoExt product = dlSales.getProductInfoById(idProduct);
            items.add(new StockRapportView(product.getName(), printQuantity(listQuantity.get(idProduct))));
        }
        return items;
    }
    
    public void valider(){
        try{
            String operation = (String) typeOperation.getSelectionModel().getSelectedItem();
            Date dateOperation = getDateOperation(datepicker.getValue());
            List<StockRapportView> items = getItems();
            System.out.println("Stcock "+items);
            // A removal may not exceed the stock, even for a quantity saved under another operation.
            if ("Sortie".equals(operation) || "Casse".equals(operation)) {
                // Each pending quantity is checked against the stock read again from the data
                // layer, not against the product held in memory.
                for (Integer idProduct : listQuantity.keySet()) {
                    if (listQuantity.get(idProduct) > dlSales.getProductInfoById(idProduct).getQuantity()) {
                        new NotifyWindow(new JFrame(), NotifyType.DEFAULT_NOTIFICATION,"la quantité ne doit dépasser le stock.", 1500, NPosition.BOTTOM_RIGHT);
                        return;
                    }
                }
            }
            // The popup opens only with an operation, a date and at least one pending entry.
            // Otherwise a warning is shown and nothing is written.
            if(operation != null && dateOperation != null && !items.isEmpty()){
                String fxmlFile = "/fxml/popUp_rapportStock.fxml";
                FXMLLoader loader = new FXMLLoader(getClass().getResource(fxmlFile));
                Parent rootNode = loader.load();
                popUpRapportStock controller = loader.getController();
                Scene scenePop = new Scene(rootNode, 500, 500);
                scenePop.getStylesheets().add("/styles/styles.css");

                final Stage modalStage = new Stage();
                modalStage.setScene(scenePop);
                // The popup is owned by the main window, blocks the whole application and stays on
                // top.
                modalStage.initOwner(scene.getWindow());
                modalStage.initModality(Modality.APPLICATION_MODAL);
                modalStage.initStyle(StageStyle.UTILITY);
                modalStage.setAlwaysOnTop(true);
                
                // The popup controller receives its stage, the rows, the date and the operation
                // before the stage is shown.
                controller.init(modalStage, items,dateOperation,operation);
                modalStage.show();
                // AppLocal.listPopUp tracks the open popup, and the hidden handler removes it
                // again.
                AppLocal.listPopUp.add(modalStage);
                modalStage.setOnHidden(new EventHandler<WindowEvent>() {
                    @Override
                    public void handle(WindowEvent event) {
                        AppLocal.listPopUp.remove(modalStage);
                        // The result holds a Date at [0], an operation String at [1] and a boolean
                        // flag at [2]. Only when the flag is true are the stock changes written,
                        // using the date and operation returned by the popup rather than the
                        // values sent to it.
                        Object[] result = controller.getResult();
                        if((boolean) result[2] == true){
                            Date date = (Date) result[0];
                            String type_operation = (String) result[1];
                            changeQuantity(type_operation, date);
                            // After writing, the entry fields are cleared.
                            init();
                        }
                    }
                });
            }else{
                new NotifyWindow(new JFrame(), NotifyType.WARNING_NOTIFICATION,"Aucune produit a été modifié !.", 1500, NPosition.BOTTOM_RIGHT);
            }
        }catch(BasicException | IOException ex){
            Logger.getLogger(StockController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * A whole-number value is formatted through Formats.INT and any other through Formats.DOUBLE.
     * For example, 3.0 uses INT and 2.5 uses DOUBLE.
     */
    public String printQuantity(double multiply){
        if( multiply == Math.round(multiply) ){
            return Formats.INT.formatValue(multiply);
        } else {
            return Formats.DOUBLE.formatValue(multiply);
        }
    }
    
    /**
     * "Sortie" and "Casse" each call decreaseStock with their lowercase reason, and any other
     * operation calls increaseStock. Each call carries the current user's ID.
     */
    public void changeQuantity(String operation, Date date_operation){
        try {
            switch(operation){
                case "Sortie":
                    for(Integer idProduct: listQuantity.keySet()){
                        dlSales.decreaseStock(idProduct, listQuantity.get(idProduct),"sortie" , date_operation, m_App.getAppUserView().getUser().getId());
                    }
                    break;
                case "Casse":
                    for(Integer idProduct: listQuantity.keySet()){
                        dlSales.decreaseStock(idProduct, listQuantity.get(idProduct),"casse" , date_operation,m_App.getAppUserView().getUser().getId());
                    }
                    break;
                default:
                    for(Integer idProduct: listQuantity.keySet()){
                        dlSales.increaseStock(idProduct, listQuantity.get(idProduct), date_operation, m_App.getAppUserView().getUser().getId());
                    }   
                    break;
            }
            // Reached only after every write succeeds. On a BasicException, the map is kept, an
            // error notification is shown and the navigation below is skipped.
            listQuantity.clear();
            new NotifyWindow(new JFrame(), NotifyType.SUCCESS_NOTIFICATION,"Les modifications de stock ont été sauvegardés avec succès.", 1500, NPosition.CENTER);
            // Switches to the stock history task and records the back and current view names in
            // AppLocal.
            m_App.getAppUserView().showTask("com.telvozo.pos.sales.JPanelStockHistory");
            AppLocal.view_back = "com.telvozo.pos.sales.panelStock";
            AppLocal.view_current = "com.telvozo.pos.sales.JPanelStockHistory";
        } catch (BasicException ex) {
            new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION,"Une erreur est servenu.", 1500, NPosition.CENTER);
        }
    }
    
    /**
     * Takes the start of the picked day in the system time zone, then sets the hour and minute
     * from the current clock. Seconds and milliseconds stay at zero, so a clock reading of
     * 14:37:52 gives 14:37:00.000 on the picked date.
     */
    public Date getDateOperation(LocalDate localDate) {
        Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));
        Date date = Date.from(instant);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Date dateTmp = new Date();
        cal.set(Calendar.HOUR_OF_DAY, dateTmp.getHours());
        cal.set(Calendar.MINUTE, dateTmp.getMinutes());
        return cal.getTime();
    }
}
