/*
 * JDBC access on one connection for categories, products, taxes, addresses, stock and tickets.
 * Reads go through list, which binds the parameters in order through prepare and turns each row
 * into an object with a Row lambda; any SQLException is wrapped in a BasicException. Writes go
 * through exec, which returns the first generated key so that ticket lines and payments can point
 * to their ticket. moveStock and saveTicket issue several statements one after another and do not
 * set the commit mode themselves.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.payment.PaymentInfo;
import com.telvozo.pos.ticket.AddressInfo;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataLogicSales {

    /**
     * The column order must match the positions product() reads. The trailing space lets a WHERE
     * clause be appended directly.
     */
    private static final String PRODUCT = "SELECT id, name, code, color, pricesell, taxcat, category, emp, order_item, quantity FROM products ";

    /**
     * One connection, given by StartPOS and shared by every call.
     */
    private final Connection con;

    public DataLogicSales(Connection con) {
        this.con = con;
    }

    /**
     * Turns the current row into one object. list calls it once per row.
     */
    private interface Row<T> {
        T read(ResultSet rs) throws SQLException;
    }

    /**
     * An empty result gives an empty list, not null. try-with-resources closes the statement and
     * result set even when a row fails.
     */
    private <T> List<T> list(String sql, Row<T> row, Object... params) throws BasicException {
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            List<T> rows = new ArrayList<>();
            while (rs.next()) {
                rows.add(row.read(rs));
            }
            return rows;
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }

    // Runs an insert or update and returns the generated key, or 0.
    private int exec(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params)) {
            ps.executeUpdate();
            ResultSet keys = ps.getGeneratedKeys();
            // When the driver reports no generated key, as for the UPDATE in moveStock, this
            // returns 0.
            return keys.next() ? keys.getInt(1) : 0;
        }
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        // Every statement asks for generated keys, selects included, so list and exec can share
        // this method.
        PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < params.length; i++) {
            // JDBC parameters are numbered from 1, so params[0] binds to the first "?".
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /**
     * Reads columns 1 to 10 by position. An SQL NULL becomes 0 for getInt and getDouble, false for
     * getBoolean and null for getString.
     */
    private static ProductInfoExt product(ResultSet rs) throws SQLException {
        ProductInfoExt p = new ProductInfoExt();
        p.setID(rs.getInt(1));
        p.setName(rs.getString(2));
        p.setCode(rs.getString(3));
        p.setColor(rs.getString(4));
        p.setPriceSell(rs.getDouble(5));
        p.setTaxCategoryID(rs.getInt(6));
        p.setCategoryid(rs.getInt(7));
        p.setEmp(rs.getBoolean(8));
        p.setOrder_item(rs.getInt(9));
        p.setQuantity(rs.getDouble(10));
        return p;
    }

    public List<CategoryInfo> getRootCategories() throws BasicException {
        // Root categories are the ones with no parent, sorted by name.
        return list("SELECT id, name, color FROM categories WHERE parentid IS NULL ORDER BY name",
                rs -> new CategoryInfo(rs.getInt(1), rs.getString(2), rs.getString(3)));
    }

    public List<ProductInfoExt> getProductCatalog(int category) throws BasicException {
        return list(PRODUCT + "WHERE category = ? ORDER BY order_item, name", DataLogicSales::product, category);
    }

    public ProductInfoExt getProductInfoById(int id) throws BasicException {
        List<ProductInfoExt> products = list(PRODUCT + "WHERE id = ?", DataLogicSales::product, id);
        // Returns null when no product has this id.
        return products.isEmpty() ? null : products.get(0);
    }

    /**
     * Records a positive movement with the reason "entrée".
     */
    public void increaseStock(int product, double units, Date date, String user) throws BasicException {
        moveStock(product, units, "entrée", date, user);
    }

    /**
     * The units are negated. decreaseStock(5, 3, ...) subtracts 3 from product 5 and writes -3 to
     * the diary.
     */
    public void decreaseStock(int product, double units, String reason, Date date, String user) throws BasicException {
        moveStock(product, -units, reason, date, user);
    }

    private void moveStock(int product, double units, String reason, Date date, String user) throws BasicException {
        try {
            // The quantity update runs first, so if the diary insert then fails, the update has
            // already been executed.
            exec("UPDATE products SET quantity = quantity + ? WHERE id = ?", units, product);
            exec("INSERT INTO stockdiary (datenew, product, units, reason, person) VALUES (?, ?, ?, ?, ?)",
                    new Timestamp(date.getTime()), product, units, reason, user);
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }

    /**
     * Inserts without a colour and returns the row read back by its generated id. If no key comes
     * back, the lookup uses id 0. An SQLException from the insert reaches the caller unwrapped.
     */
    public ProductInfoExt addProduct(ProductInfoExt p) throws BasicException, SQLException {
        int id = exec("INSERT INTO products (name, code, pricesell, taxcat, category, emp, order_item, quantity) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                p.getName(), p.getCode(), p.getM_dPriceSell(), p.getTaxCategoryID(), p.getCategoryid(), p.isEmp(), p.getOrder_item(), p.getQuantity());
        return getProductInfoById(id);
    }

    public List<TaxInfo> getTaxes() throws BasicException {
        // Sorted by id. Controller matches a product's tax category against these ids.
        return list("SELECT id, name, rate FROM taxes ORDER BY id", rs -> new TaxInfo(rs.getInt(1), rs.getString(2), rs.getDouble(3)));
    }

    /**
     * Writes the ticket header, then its lines, then its payments. The stored total is
     * ticket.getTotal() at the moment of saving.
     */
    public void saveTicket(TicketInfo ticket, List<PaymentInfo> payments, String table, int bipp, String type, String user) throws BasicException {
        try {
            // The new ticket id becomes the foreign key of every line and payment below.
            int id = exec("INSERT INTO tickets (datenew, tablename, bipp, type, person, total) VALUES (?, ?, ?, ?, ?, ?)",
                    new Timestamp(System.currentTimeMillis()), table, bipp, type, user, ticket.getTotal());
            // Lines are numbered from 0, so three lines are stored as 0, 1 and 2.
            int line = 0;
            for (TicketLineInfo l : ticket.getLines()) {
                exec("INSERT INTO ticketlines (ticket, line, name, units, price, taxid, taxrate) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        id, line++, l.getName(), l.getMultiply(), l.getPrice(), l.getTax().getId(), l.getTaxRate());
            }
            for (PaymentInfo payment : payments) {
                exec("INSERT INTO payments (ticket, name, total) VALUES (?, ?, ?)", id, payment.getName(), payment.getTotal());
            }
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }

    // Newest first: date, product, signed quantity, reason.
    public List<String> getStockHistory() throws BasicException {
        // The formatters are created on each call because SimpleDateFormat and DecimalFormat are
        // not thread-safe.
        SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // The sign is always shown: 3 gives "+3" and -2.5 gives "-2.5".
        DecimalFormat units = new DecimalFormat("+0.##;-0.##");
        // The inner join leaves out diary rows whose product no longer exists. Entries at the same
        // time are ordered by diary id, newest first. Fields are separated by three spaces.
        return list("SELECT d.datenew, p.name, d.units, d.reason FROM stockdiary d JOIN products p ON p.id = d.product ORDER BY d.datenew DESC, d.id DESC",
                rs -> date.format(rs.getTimestamp(1)) + "   " + rs.getString(2) + "   " + units.format(rs.getDouble(3)) + "   " + rs.getString(4));
    }

    public List<AddressInfo> getAddresses() throws BasicException {
        // In id order, as the address combo box shows them.
        return list("SELECT address, lat, lon FROM addresses ORDER BY id", rs -> new AddressInfo(rs.getString(1), rs.getDouble(2), rs.getDouble(3)));
    }
}
