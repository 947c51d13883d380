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


-- IBA rebates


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

