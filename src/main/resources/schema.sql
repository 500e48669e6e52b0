CREATE TABLE IF NOT EXISTS taxes (id INT PRIMARY KEY, name VARCHAR, rate DOUBLE);
CREATE TABLE IF NOT EXISTS categories (id INT PRIMARY KEY, name VARCHAR, parentid INT, color VARCHAR);
CREATE TABLE IF NOT EXISTS products (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR, code VARCHAR, color VARCHAR,
    pricesell DOUBLE, taxcat INT, category INT, emp BOOLEAN DEFAULT FALSE, order_item INT, quantity DOUBLE);
CREATE TABLE IF NOT EXISTS stockdiary (id INT AUTO_INCREMENT PRIMARY KEY, datenew TIMESTAMP, product INT, units DOUBLE, reason VARCHAR, person VARCHAR);
CREATE TABLE IF NOT EXISTS tickets (id INT AUTO_INCREMENT PRIMARY KEY, datenew TIMESTAMP, tablename VARCHAR, bipp INT, type VARCHAR, person VARCHAR, total DOUBLE);
CREATE TABLE IF NOT EXISTS ticketlines (ticket INT, line INT, name VARCHAR, units DOUBLE, price DOUBLE, taxid INT, taxrate DOUBLE);
CREATE TABLE IF NOT EXISTS payments (ticket INT, name VARCHAR, total DOUBLE);
CREATE TABLE IF NOT EXISTS addresses (id INT PRIMARY KEY, address VARCHAR, lat DOUBLE, lon DOUBLE);
MERGE INTO taxes KEY(id) VALUES (1, 'TVA 10%', 0.10), (2, 'TVA 20%', 0.20), (3, 'TVA 5,5%', 0.055);
MERGE INTO categories KEY(id) VALUES (1, 'Boissons', NULL, '41,128,185'), (2, 'Plats', NULL, '192,57,43'), (3, 'Desserts', NULL, '142,68,173');
MERGE INTO addresses KEY(id) VALUES (1, '12 rue de la Loge, Montpellier', 43.6103, 3.8766), (2, '5 avenue de Palavas, Lattes', 43.5671, 3.9058),
    (3, '20 route de Mende, Montpellier', 43.6354, 3.8689);
-- products only when missing, so that a restart keeps their stock
INSERT INTO products (name, code, pricesell, taxcat, category, order_item, quantity)
    SELECT * FROM (VALUES ('Coca-Cola', '5449000000996', 2.5, 1, 1, 0, 48), ('Eau minérale', '3057640117008', 1.5, 1, 1, 1, 60),
        ('Burger', NULL, 9.5, 1, 2, 0, 30), ('Pizza', NULL, 11, 1, 2, 1, 25), ('Tiramisu', NULL, 4.5, 1, 3, 0, 15),
        ('Glace', NULL, 3.5, 1, 3, 1, 40)) v(n, c, p, t, k, o, q)
    WHERE NOT EXISTS (SELECT 1 FROM products WHERE name = v.n);
