-- Stand-in for the setup wizard's MySQL database (setup_db): the tables and columns that the import reads, in the
-- positions it reads them, and two demo accounts. Unset text is '', unset key and choice names are 'Not Set'.
-- The repeated column groups are generated: cols(first, last, template) repeats a template with # = 01, 02, ...
DROP DATABASE IF EXISTS setup_db;
CREATE DATABASE setup_db;
USE setup_db;
SET SESSION group_concat_max_len = 1000000;

DELIMITER //
CREATE FUNCTION cols(first INT, last INT, template TEXT) RETURNS TEXT DETERMINISTIC
RETURN (WITH RECURSIVE seq(i) AS (SELECT first UNION ALL SELECT i + 1 FROM seq WHERE i < last)
        SELECT GROUP_CONCAT(REPLACE(template, '#', LPAD(i, 2, '0')) ORDER BY i SEPARATOR ', ') FROM seq)//
-- Creates count tables name01, name02, ... (or the one table name when count is 0); $ stands for a text column.
CREATE PROCEDURE make(name VARCHAR(64), count INT, body TEXT)
BEGIN
  DECLARE t INT DEFAULT IF(count = 0, 0, 1);
  WHILE t <= count DO
    SET @ddl = CONCAT('CREATE TABLE ', name, IF(count = 0, '', LPAD(t, 2, '0')), ' (ID INT PRIMARY KEY, ',
                      REPLACE(body, '$', 'TEXT NOT NULL DEFAULT '''''), ') ENGINE=MyISAM');
    PREPARE st FROM @ddl;
    EXECUTE st;
    DEALLOCATE PREPARE st;
    SET t = t + 1;
  END WHILE;
END//
DELIMITER ;

CALL make('users', 0, 'user_name $, account_type $');
CALL make('central', 0, CONCAT('admin_password $, receipt_company_name $, receipt_address_1 $, receipt_address_2 $, receipt_city $, ',
  'receipt_state $, receipt_zip $, receipt_phone $, receipt_invoice_message $, receipt_email_server $, receipt_email_port $, ',
  'receipt_email_account $, receipt_email_password $, cc_gratuity $, auto_gratuity $, auto_gratuity_percent INT NOT NULL DEFAULT 0, ',
  'auto_gratuity_threshold INT NOT NULL DEFAULT 0, track_customers $, track_company_name $, track_cust_name $, track_cust_contact $, ',
  'track_cust_address $, track_cust_phone $, comp_reason_1 $, comp_reason_2 $, comp_reason_3 $, comp_reason_4 $, comp_reason_5 $, ',
  'comp_reason_6 $, comp_reason_7 $, comp_reason_8 $, tax_system $'));
CALL make('employees', 0, cols(1, 20, 'emp_#_name $, emp_#_password $, emp_#_group $, emp_#_is_server $, emp_#_carry_cash $'));
CALL make('barcode_items', 0, cols(1, 50, 'item_#_name $, item_#_id $, item_#_price INT NOT NULL DEFAULT 0, item_#_type $, item_#_taxable $'));
SET @permissions = 'make_sales,make_voids,make_returns,manage,read_cash_tills,reset_cash_tills,change_settings,add_edit_users,'
  'add_edit_user_groups,add_edit_tax_auth,import_files,export_files,add_edit_cash_tills,clear_cash_tills,clear_data,change_items,'
  'exit_pos_program,change_prices,add_delete_items,change_cust_info,no_sale,food_service_comps,re_open_orders,cancel_sales,log_in_till_in_use';
CALL make('user_groups', 0, CONCAT_WS(', ', CONCAT('serv_', REPLACE(@permissions, ',', ' $, serv_'), ' $'),
  CONCAT('bar_', REPLACE(@permissions, ',', ' $, bar_'), ' $'), CONCAT('mgr_', REPLACE(@permissions, ',', ' $, mgr_'), ' $')));
CALL make('menu_pages', 0, cols(1, 13, 'page_#_name $'));
-- The 24th key holds choice group, taxable and color in that order.
SET @key = 'key_#_name TEXT NOT NULL DEFAULT ''Not Set'', key_#_price DOUBLE NOT NULL DEFAULT 0, key_#_text $, key_#_type $, ';
SET @place = ', key_#_row INT NOT NULL DEFAULT 0, key_#_column INT NOT NULL DEFAULT 0';
SET @usual_key = CONCAT(@key, 'key_#_color $, key_#_choice_group $, key_#_taxable $', @place);
CALL make('menu_page_', 13, CONCAT_WS(', ', cols(1, 23, @usual_key),
  cols(24, 24, CONCAT(@key, 'key_#_choice_group $, key_#_taxable $, key_#_color $', @place)), cols(25, 45, @usual_key)));
CALL make('choice_groups', 0, cols(1, 10, 'group_#_name $'));
CALL make('choice_group_', 10, cols(1, 45, CONCAT('choice_#_name TEXT NOT NULL DEFAULT ''Not Set'', choice_#_label $, ',
  'choice_#_price DOUBLE NOT NULL DEFAULT 0, choice_#_text $, choice_#_final $, choice_#_color $, choice_#_row INT NOT NULL DEFAULT 0, ',
  'choice_#_column INT NOT NULL DEFAULT 0')));
CALL make('taxes', 0, CONCAT(cols(1, 5, 'tax_#_name $, tax_#_id $, tax_#_rate DOUBLE NOT NULL DEFAULT 0'), ', ',
  cols(1, 4, 'vat_#_name $, vat_#_description $, vat_#_rate DOUBLE NOT NULL DEFAULT 0, vat_#_description_2 $, vat_#_rate_2 DOUBLE NOT NULL DEFAULT 0')));
DROP FUNCTION cols;
DROP PROCEDURE make;

-- Demo account 1: a restaurant on sales tax.
INSERT INTO users VALUES (1, 'demo_restaurant', 'Restaurant');
INSERT INTO central (ID, admin_password, receipt_company_name, receipt_address_1, receipt_address_2, receipt_city, receipt_state,
  receipt_zip, receipt_phone, receipt_invoice_message, receipt_email_server, receipt_email_port, receipt_email_account,
  receipt_email_password, cc_gratuity, auto_gratuity, auto_gratuity_percent, auto_gratuity_threshold, track_customers,
  track_company_name, track_cust_name, track_cust_contact, track_cust_address, track_cust_phone, comp_reason_1, comp_reason_2, tax_system)
VALUES (1, 'r3st4dmin', 'Jo''s Blue Fork Bistro', '12 Harbour Street', 'Unit 3', 'Portland', 'ME', '04101', '207-555-0100',
  'Thank you for dining with us!', 'smtp.bluefork.test', '587', 'receipts@bluefork.test', 'mailpass', 'YES', 'YES', 18, 6, 'YES',
  'NO', 'YES', 'NO', 'YES', 'YES', 'Manager Comp', 'Spilled Drink', 'Sales Tax');
INSERT INTO user_groups (ID, serv_make_sales, serv_no_sale, bar_make_sales, bar_make_voids, bar_no_sale, bar_cancel_sales,
  mgr_make_sales, mgr_make_voids, mgr_make_returns, mgr_manage, mgr_add_edit_users, mgr_log_in_till_in_use)
VALUES (1, 'YES', 'YES', 'YES', 'YES', 'YES', 'YES', 'YES', 'YES', 'YES', 'YES', 'YES', 'YES');
INSERT INTO employees (ID, emp_01_name, emp_01_password, emp_01_group, emp_01_is_server, emp_01_carry_cash,
  emp_02_name, emp_02_password, emp_02_group, emp_02_is_server, emp_02_carry_cash,
  emp_03_name, emp_03_password, emp_03_group, emp_03_is_server, emp_03_carry_cash,
  emp_04_name, emp_04_password, emp_04_group, emp_04_is_server, emp_04_carry_cash)
VALUES (1, 'Alice', '1111', 'Server', 'YES', 'YES', 'Bartholomew', '2222', 'Bartender', 'NO', 'YES',
  'Manny', '3333', 'Manager', 'NO', 'NO', 'Hector', '4444', 'Host', 'NO', 'NO');
INSERT INTO menu_pages (ID, page_01_name, page_02_name) VALUES (1, 'Appetizers', 'Drinks and Beverages');
INSERT INTO menu_page_01 (ID, key_01_name, key_01_price, key_01_text, key_01_type, key_01_color, key_01_choice_group, key_01_taxable, key_01_row, key_01_column,
  key_02_name, key_02_price, key_02_text, key_02_type, key_02_color, key_02_choice_group, key_02_taxable, key_02_row, key_02_column,
  key_24_name, key_24_price, key_24_text, key_24_type, key_24_choice_group, key_24_taxable, key_24_color, key_24_row, key_24_column)
VALUES (1, 'Wings', 8.5, '- Same as Button Text -', 'Food', 'red', 'None', 'YES', 1, 1,
  'Nachos', 7.25, 'Nachos Plate', 'Food', 'green', 'Sides', 'YES', 2, 1,
  'Burger', 11, '- Same as Button Text -', 'Food', 'Toppings', 'YES', 'blue', 3, 4);
INSERT INTO menu_page_02 (ID, key_01_name, key_01_price, key_01_text, key_01_type, key_01_color, key_01_choice_group, key_01_taxable, key_01_row, key_01_column)
VALUES (1, 'Soda', 2, 'Soda', 'Drink', 'aqua', 'Yes', 'NO', 1, 1);
INSERT INTO choice_groups (ID, group_01_name, group_02_name, group_10_name) VALUES (1, 'Toppings', 'Sides', 'Sauces');
INSERT INTO choice_group_01 (ID, choice_01_name, choice_01_label, choice_01_price, choice_01_text, choice_01_final, choice_01_color, choice_01_row, choice_01_column,
  choice_02_name, choice_02_label, choice_02_price, choice_02_text, choice_02_final, choice_02_color, choice_02_row, choice_02_column)
VALUES (1, 'Cheese', 'Cheese', 0.5, '- Same as Button Text -', 'NO', 'tan', 1, 1, 'Bacon', 'Bacon', 1, 'Add Bacon', 'NO', 'red', 2, 1);
INSERT INTO choice_group_02 (ID, choice_01_name, choice_01_label, choice_01_price, choice_01_text, choice_01_final, choice_01_color, choice_01_row, choice_01_column)
VALUES (1, 'Fries', 'Fries', 0, 'Fries', 'YES', 'white', 1, 1);
INSERT INTO choice_group_10 (ID, choice_01_name, choice_01_label, choice_01_price, choice_01_text, choice_01_final, choice_01_color, choice_01_row, choice_01_column)
VALUES (1, 'Ketchup', 'Ketchup', 0, 'Ketchup', 'YES', 'red', 1, 1);
INSERT INTO barcode_items (ID, item_01_name, item_01_id, item_01_price, item_01_type, item_01_taxable,
  item_02_name, item_02_id, item_02_price, item_02_type, item_02_taxable, item_03_name, item_03_id, item_03_price, item_03_type, item_03_taxable)
VALUES (1, 'Bottled Water', '100001', 2, 'Drink', 'YES', 'Gift Card', '100002', 25, 'Service', 'NO', 'Water Again', '100001', 3, 'Drink', 'YES');
INSERT INTO taxes (ID, tax_01_name, tax_01_id, tax_01_rate, tax_02_name, tax_02_id, tax_02_rate)
VALUES (1, 'State Tax', 'ST', 5.5, 'City Tax', 'CT', 1.25);

-- Demo account 2: a retail shop on VAT.
INSERT INTO users VALUES (2, 'demo_retail', 'Retail');
INSERT INTO central (ID, admin_password, receipt_company_name, receipt_address_1, receipt_city, receipt_zip, receipt_phone, auto_gratuity, tax_system)
VALUES (2, 'sh0p4dmin', 'Corner Shop', '1 High Street', 'Leeds', 'LS1 1AA', '0113 496 0000', 'NO', 'VAT Not Included');
INSERT INTO menu_pages (ID, page_01_name, page_02_name) VALUES (2, 'Grocery', 'Household');
INSERT INTO menu_page_01 (ID, key_01_name, key_01_price, key_01_text, key_01_type, key_01_color, key_01_choice_group, key_01_taxable, key_01_row, key_01_column,
  key_02_name, key_02_price, key_02_text, key_02_type, key_02_color, key_02_choice_group, key_02_taxable, key_02_row, key_02_column)
VALUES (2, 'Bread', 1.2, '- Same as Button Text -', 'Food', 'tan', 'None', 'V2', 1, 1, 'Milk', 0.9, 'Milk 1L', 'Food', 'white', 'None', 'V2', 2, 1);
INSERT INTO menu_page_02 (ID, key_01_name, key_01_price, key_01_text, key_01_type, key_01_color, key_01_choice_group, key_01_taxable, key_01_row, key_01_column)
VALUES (2, 'Soap', 2.5, 'Soap', 'Goods', 'purple', 'None', 'V1', 1, 1);
INSERT INTO barcode_items (ID, item_01_name, item_01_id, item_01_price, item_01_type, item_01_taxable)
VALUES (2, 'Batteries', '200001', 5, 'Goods', 'V1');
INSERT INTO taxes (ID, vat_01_name, vat_01_description, vat_01_rate, vat_01_description_2, vat_01_rate_2,
  vat_02_name, vat_02_description, vat_02_rate, vat_02_description_2, vat_02_rate_2)
VALUES (2, 'V1', 'Standard', 20, 'None', 0, 'V2', 'Food', 5, 'Drinks', 7.5);
