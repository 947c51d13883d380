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


-- Stock on hand


-- IBA rebates


-- Advertising bookings


-- Advertising targets and deals


-- Advertising parcel lists

