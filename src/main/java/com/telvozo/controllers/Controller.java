/*
 * Sales screen. initialize takes the data and map services from the AppView, loads the taxes and
 * builds one button per root category. A category click fills the product pane through
 * loadProduct, and a product click goes through buttonTransition to add a ticket line; loadPanier
 * then redraws the basket and its total. encaisserOrder saves the ticket and starts an empty one.
 * The button handlers and pop-up helpers in this package read and write the package-private
 * fields, such as taxes, ticket, bipper, comboAddress and address, directly. They open their
 * pop-ups through modalStage, so initialize must run before any of them fires.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.format.Formats;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.ticket.AddressInfo;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;
import com.telvozo.pos.payment.PaymentInfo;
import com.telvozo.pos.util.MapClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.layout.FlowPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * JavaFX controller of the sales screen: category and product buttons fill the ticket, whose
 * lines and total show in the basket. Its pop-ups are opened by its button handlers.
 */
public class Controller {

    /**
     * Set by initialize. It supplies the beans and, in encaisserOrder, the id of the user who
     * saves the ticket.
     */
    private AppView m_App;
    /**
     * Its window owns every pop-up and carries the focus listener.
     */
    private Scene scene;
    DataLogicSales dlSales;
    MapClient client;
    /**
     * Ticket being built. After a successful save it is replaced by a new, empty one.
     */
    TicketInfo ticket;
    /**
     * Loaded once in initialize. buttonTransition picks a line's tax from this list, and the
     * divers and new-product pop-ups offer it as their choices.
     */
    List<TaxInfo> taxes;
    /**
     * Last category clicked. It is set before its products are queried.
     */
    CategoryInfo currentCategory;
    // count of the products shown
    int itemsSize;
    List<ProductInfoExt> listChoiceIngredient;
    List<ProductInfoExt> listChoiceSupplement;
    List<ProductInfoExt> listProducts;
    // the client address chosen for the trip
    AddressInfo address;

    @FXML
    FlowPane button_categories;
    @FXML
    FlowPane button_products;
    @FXML
    ListView<TicketLineInfo> panier;
    @FXML
    Label total;
    @FXML
    TextField bipper;
    @FXML
    TextField jTextFieldBarCodeScanner;
    @FXML
    ComboBox<AddressInfo> comboAddress;
    @FXML
    Button btn_divers;
    @FXML
    Button btn_newProduct;
    @FXML
    Button btn_surPlace;
    @FXML
    Button btn_emporter;
    @FXML
    Button btn_trajet;

    /**
     * Needs the FXML fields to be injected already, as they are after FXMLLoader.load in StartPOS.
     * If the tax, category or address query fails, the BasicException leaves the screen partly
     * built.
     */
    public void initialize(AppView app, Scene scene) throws BasicException {
        this.m_App = app;
        this.scene = scene;
        // The keys are the class names under which StartPOS registers its beans.
        dlSales = (DataLogicSales) m_App.getBean("com.telvozo.pos.forms.DataLogicSales");
        client = (MapClient) m_App.getBean("com.telvozo.pos.util.MapClient");
        ticket = new TicketInfo();
        taxes = dlSales.getTaxes();
        for (CategoryInfo category : dlSales.getRootCategories()) {
            Button btnCategory = new Button(category.getName());
            btnCategory.setPrefSize(150, 60);
            btnCategory.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent e) {
                    try {
                        // Set before the query, so it changes even when loadProduct then fails.
                        currentCategory = category;
                        loadProduct(category.getID());
                    } catch (BasicException ex) {
                        Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });
            button_categories.getChildren().add(btnCategory);
        }
        comboAddress.getItems().setAll(dlSales.getAddresses());
        btn_divers.setOnAction(new DiversButtonHandler(this));
        btn_newProduct.setOnAction(new NewProductButtonHandler(this));
        btn_surPlace.setOnAction(new SurPlaceButtonHandler(this));
        btn_emporter.setOnAction(new EmporterButtonHandler(this));
        btn_trajet.setOnAction(new TrajetButtonHandler(this));
        // Needs the scene to have a window already. StartPOS sets the scene on its stage before it
        // shows the first task.
        scene.getWindow().focusedProperty().addListener(new FocusBarCodeListener(this));
        loadPanier();
    }

    /**
     * Replaces the product buttons with those of one category, in the order the query gives
     * (order_item, then name).
     */
    public void loadProduct(int idCategory) throws BasicException {
        button_products.getChildren().clear();
        List<ProductInfoExt> products = dlSales.getProductCatalog(idCategory);
        // Count of the buttons just built. It is 0 for a category with no products.
        itemsSize = products.size();
        for (ProductInfoExt product : products) {
            Button btnProduct = new Button(product.getName());
            btnProduct.setPrefSize(150, 60);
            btnProduct.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent e) {
                    // New lists on each click, so that two lines never share the same lists.
                    listChoiceIngredient = new ArrayList<>();
                    listChoiceSupplement = new ArrayList<>();
                    listProducts = new ArrayList<>();
                    // Quantity 1.0 at the catalogue sell price, not a divers line, with the unused
                    // parameters left empty.
                    buttonTransition(product, 1.0, product.getM_dPriceSell(), listChoiceIngredient, listChoiceSupplement, false, listProducts, null, 0, null, null);
                }
            });
            button_products.getChildren().add(btnProduct);
        }
    }

    // Adds a line of the product with its tax to the ticket. The last four parameters are not used yet.
    public void buttonTransition(ProductInfoExt product, double multiply, double price, List<ProductInfoExt> ingredients,
            List<ProductInfoExt> supplements, boolean divers, List<ProductInfoExt> products, String note, int index, String option, String extra) {
        // Adds one line for each tax whose id equals the product's tax category. With taxes 1, 2
        // and 3 and a product in category 2, one line is added at tax 2's rate. When no tax
        // matches, nothing is added, but the basket is still redrawn.
        for (TaxInfo tax : taxes) {
            if (tax.getId() == product.getTaxCategoryID()) {
                ticket.addLine(new TicketLineInfo(product.getName(), multiply, price, tax, tax.getRate(), divers, ingredients, supplements, products));
            }
        }
        loadPanier();
    }

    public void loadPanier() {
        // setAll replaces the whole list, so removed lines disappear as well.
        panier.getItems().setAll(ticket.getLines());
        // A total of 12.5 shows as "Total TTC : 12.5 €", because the format always keeps one
        // decimal and at most two.
        total.setText("Total TTC : " + Formats.DOUBLE.formatValue(ticket.getTotal()) + " €");
    }

    /**
     * Only a successful save clears the ticket. On failure the error is logged and the basket
     * stays as it was, so the sale can be tried again.
     */
    public void encaisserOrder(String table, int bipp, String typeBipp, List<PaymentInfo> payments) {
        try {
            dlSales.saveTicket(ticket, payments, table, bipp, typeBipp, m_App.getAppUserView().getUser().getId());
            ticket = new TicketInfo();
            loadPanier();
        } catch (BasicException ex) {
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Loads a pop-up into an application-modal stage owned by this screen's window.
    Stage modalStage(FXMLLoader loader, String fxmlFile) throws IOException {
        // The loader comes from the caller, which reads the pop-up's controller from it after this
        // method has run load().
        loader.setLocation(getClass().getResource(fxmlFile));
        Parent rootNode = loader.load();
        Scene scenePop = new Scene(rootNode);
        scenePop.getStylesheets().add("/styles/styles.css");
        Stage modalStage = new Stage();
        modalStage.setScene(scenePop);
        modalStage.initOwner(scene.getWindow());
        // Owner and modality are set before any show, which JavaFX requires. The caller shows the
        // stage.
        modalStage.initModality(Modality.APPLICATION_MODAL);
        modalStage.initStyle(StageStyle.UTILITY);
        return modalStage;
    }
}
