-- The tables and views of the admin application, applied whenever the database is opened.
-- State ids are stored as StateId's number text ("1" = NSW), pillar ids as "ALM".

-- Master data shared by several jobs

CREATE TABLE IF NOT EXISTS customer (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	customer_id VARCHAR(20) NOT NULL,
	name VARCHAR(100),
	suburb VARCHAR(100),
	email VARCHAR(200),
	show_pricing BOOLEAN DEFAULT FALSE,
	major_grp_id VARCHAR(10),
	PRIMARY KEY (pillar_id, state_id, customer_id)
);

CREATE TABLE IF NOT EXISTS supplier (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	supplier_id VARCHAR(20) NOT NULL,
	name VARCHAR(100),
	parent_supplier_id VARCHAR(20),
	PRIMARY KEY (pillar_id, state_id, supplier_id)
);

CREATE TABLE IF NOT EXISTS major_group (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	major_grp_id VARCHAR(10) NOT NULL,
	name VARCHAR(100),
	PRIMARY KEY (pillar_id, state_id, major_grp_id)
);

CREATE TABLE IF NOT EXISTS branch (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	branch_id VARCHAR(10) NOT NULL,
	branch_desc VARCHAR(100),
	holds_stock BOOLEAN DEFAULT TRUE,
	PRIMARY KEY (pillar_id, state_id, branch_id)
);

CREATE TABLE IF NOT EXISTS product (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	product_id VARCHAR(10) NOT NULL,
	supplier_id VARCHAR(20) NOT NULL,
	description VARCHAR(200),
	PRIMARY KEY (pillar_id, state_id, product_id)
);

CREATE TABLE IF NOT EXISTS order_header (
	web_order_id VARCHAR(20) PRIMARY KEY,
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	customer_id VARCHAR(20) NOT NULL,
	supplier_id VARCHAR(20),
	order_date TIMESTAMP,
	status VARCHAR(20),
	trn_parent_id VARCHAR(20),
	supplier_rep_id VARCHAR(20),
	approved BOOLEAN DEFAULT TRUE
);

CREATE TABLE IF NOT EXISTS order_line (
	web_order_id VARCHAR(20) NOT NULL,
	line_number INT NOT NULL,
	product_id VARCHAR(10) NOT NULL,
	quantity INT,
	status VARCHAR(10),
	PRIMARY KEY (web_order_id, line_number)
);

-- Customer administration (customer profile, customer mailbox)

CREATE TABLE IF NOT EXISTS customer_profile (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	customer_id VARCHAR(20) NOT NULL,
	password VARCHAR(100),
	PRIMARY KEY (pillar_id, state_id, customer_id)
);

CREATE TABLE IF NOT EXISTS customer_mailbox (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	customer_id VARCHAR(20) NOT NULL,
	mailbox_id VARCHAR(50),
	mailbox_password VARCHAR(50),
	PRIMARY KEY (pillar_id, state_id, customer_id)
);

-- Customer orders


-- Order enquiry (supplier reps)

CREATE TABLE IF NOT EXISTS supplier_rep (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	supplier_rep_id VARCHAR(20) NOT NULL,
	supplier_id VARCHAR(20) NOT NULL,
	name VARCHAR(100),
	PRIMARY KEY (pillar_id, state_id, supplier_rep_id)
);


-- Stock on hand

CREATE TABLE IF NOT EXISTS stock_on_hand (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	product_id VARCHAR(10) NOT NULL,
	branch_id VARCHAR(10) NOT NULL,
	soh INT NOT NULL,
	PRIMARY KEY (pillar_id, state_id, product_id, branch_id)
);

CREATE TABLE IF NOT EXISTS state_stock (
	state_id VARCHAR(10) PRIMARY KEY,
	stock_load_time TIMESTAMP
);

-- what the Lo40 report reads besides the stock: the quantity a branch normally holds of a product
CREATE TABLE IF NOT EXISTS branch_stock_level (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	product_id VARCHAR(10) NOT NULL,
	branch_id VARCHAR(10) NOT NULL,
	normal_qty INT NOT NULL,
	PRIMARY KEY (pillar_id, state_id, product_id, branch_id)
);

-- IBA rebates

CREATE TABLE IF NOT EXISTS iba_quarter_conf (
	quarter_id VARCHAR(20) PRIMARY KEY,
	quarter_text VARCHAR(100),
	published BOOLEAN DEFAULT FALSE NOT NULL
);

CREATE TABLE IF NOT EXISTS iba_store (
	store_id VARCHAR(20) PRIMARY KEY,
	state_id VARCHAR(10) NOT NULL,
	alm_customer_id VARCHAR(20) NOT NULL,
	store_name VARCHAR(100),
	street VARCHAR(100),
	suburb VARCHAR(100),
	cheque_name VARCHAR(100)
);

-- A store's rating for a quarter, with how it is paid, and its rebate from each supplier.
CREATE TABLE IF NOT EXISTS iba_rating (
	quarter_id VARCHAR(20) NOT NULL,
	store_id VARCHAR(20) NOT NULL,
	pay_type VARCHAR(20) NOT NULL,
	PRIMARY KEY (quarter_id, store_id)
);

CREATE TABLE IF NOT EXISTS iba_rating_amount (
	quarter_id VARCHAR(20) NOT NULL,
	store_id VARCHAR(20) NOT NULL,
	supplier_id VARCHAR(20) NOT NULL,
	payment DECIMAL(14,4) NOT NULL,
	PRIMARY KEY (quarter_id, store_id, supplier_id)
);

CREATE VIEW IF NOT EXISTS v_iba_supplier_rating AS
	SELECT r.quarter_id AS ibr_quarter_id, s.store_id AS ibs_store_id, s.state_id AS ibs_state_id,
		CASE s.state_id WHEN '1' THEN 'NSW' WHEN '2' THEN 'VIC' WHEN '3' THEN 'QLD' WHEN '4' THEN 'SA'
			WHEN '5' THEN 'NT' WHEN '6' THEN 'WA' WHEN '7' THEN 'TAS' WHEN '8' THEN 'ACT' WHEN '9' THEN 'NZ' END AS st_short_name,
		s.alm_customer_id AS ibs_alm_customer_id, s.store_name AS ibs_store_name, s.street AS ibs_street,
		s.suburb AS ibs_suburb, s.cheque_name AS ibs_cheque_name, r.pay_type AS ibr_pay_type,
		a.supplier_id AS ira_supp_id, su.name AS su_name, a.payment AS total_payment
	FROM iba_rating r
	JOIN iba_rating_amount a ON a.quarter_id = r.quarter_id AND a.store_id = r.store_id
	JOIN iba_store s ON s.store_id = r.store_id
	LEFT JOIN supplier su ON su.pillar_id = 'ALM' AND su.state_id = s.state_id AND su.supplier_id = a.supplier_id;


-- Advertising bookings

CREATE TABLE IF NOT EXISTS ad_supplier_contact (
	contact_id INT AUTO_INCREMENT PRIMARY KEY,
	business_id VARCHAR(10),
	pillar_id VARCHAR(10),
	state_id VARCHAR(10),
	supplier_id VARCHAR(20),
	supplier_name VARCHAR(100),
	email VARCHAR(200),
	phone VARCHAR(50),
	position VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS ad_alm_contact (
	contact_id INT PRIMARY KEY,
	name VARCHAR(100),
	email VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS ad_booking (
	booking_id INT AUTO_INCREMENT PRIMARY KEY,
	business_id VARCHAR(10),
	pillar_id VARCHAR(10),
	supplier_id VARCHAR(20),
	supp_contact_id VARCHAR(20),
	alm_contact_id VARCHAR(20),
	ad_type VARCHAR(10),
	description VARCHAR(200),
	start_date TIMESTAMP,
	end_date TIMESTAMP,
	booking_date TIMESTAMP,
	status VARCHAR(1),
	comments VARCHAR(500),
	file_location VARCHAR(300),
	page_url VARCHAR(300),
	fee_actual VARCHAR(20),
	fee_expected VARCHAR(20),
	supp_ref_id VARCHAR(50)
);


-- Advertising targets and deals

CREATE TABLE IF NOT EXISTS ad_target (
	booking_id INT NOT NULL,
	business_id VARCHAR(10),
	pillar_id VARCHAR(10),
	state_id VARCHAR(10),
	mjr_grp_id VARCHAR(10),
	inc_or_exc VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS ad_target_branch (
	booking_id INT NOT NULL,
	branch_id VARCHAR(10) NOT NULL
);

CREATE TABLE IF NOT EXISTS ad_product (
	booking_id INT NOT NULL,
	product_id VARCHAR(20) NOT NULL,
	target_type VARCHAR(2),
	line_number INT,
	deal_id INT,
	description VARCHAR(50),
	long_description VARCHAR(500),
	deal_value INT DEFAULT 0,
	supp_deal INT DEFAULT 0,
	req_qty INT DEFAULT 0,
	uom VARCHAR(1),
	bns_product_id VARCHAR(10),
	bns_qty INT DEFAULT 0,
	bns_uom VARCHAR(1),
	exempt_bns VARCHAR(1),
	max_qty_cust VARCHAR(20),
	file_location VARCHAR(300),
	expiry_date VARCHAR(20)
);


-- Advertising parcel lists

CREATE TABLE IF NOT EXISTS ad_parcel_list (
	parcel_id INT NOT NULL,
	product_id VARCHAR(10) NOT NULL,
	supplier_id VARCHAR(20),
	state_id VARCHAR(10),
	description VARCHAR(200),
	PRIMARY KEY (parcel_id, product_id)
);

CREATE TABLE IF NOT EXISTS product_pack_qty (
	pillar_id VARCHAR(10) NOT NULL,
	state_id VARCHAR(10) NOT NULL,
	product_id VARCHAR(10) NOT NULL,
	branch_id VARCHAR(10) NOT NULL,
	pack_qty INT,
	PRIMARY KEY (pillar_id, state_id, product_id, branch_id)
);

