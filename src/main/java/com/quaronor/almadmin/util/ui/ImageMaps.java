/*
 * Holds fixed image paths for the admin UI: five standalone icon paths, and a table that links
 * order line statuses to a status icon and a display label. Both are constants. Code elsewhere
 * reads them and does not change them through this type.
 */
package com.quaronor.almadmin.util.ui;

import com.quaronor.model.field.OrderLineStatus;

public interface ImageMaps {

    static final String ICON_BONUS = "media/images/icons/bonus.gif";
    static final String ICON_PROMOTION = "media/images/icons/promotion.gif";
    static final String ICON_QDA = "media/images/icons/qda.gif";
    static final String ICON_PARCEL_DEAL = "media/images/icons/parcel_deal.gif";
    static final String ICON_LINE_CALCULATOR = "media/images/icons/inner_calculator.gif";

    /**
     * Each row holds three strings: the status key from the enum's toString(), the icon path, and
     * the label from getLongName(). There are eight rows: seven statuses, then a "?" row whose key
     * and label are literal text and not taken from the enum.
     */
    static final String[][] orderLineStatus = new String[][] {
            { OrderLineStatus.OUT_OF_STOCK.toString(), "media/images/statusicons/st_oos.gif",
                    OrderLineStatus.OUT_OF_STOCK.getLongName() },
            { OrderLineStatus.PARTIAL_QTY.toString(), "media/images/statusicons/st_qa.gif",
                    OrderLineStatus.PARTIAL_QTY.getLongName() },
            { OrderLineStatus.NOT_IN_RANGE.toString(), "media/images/statusicons/st_nir.gif",
                    OrderLineStatus.NOT_IN_RANGE.getLongName() },
            { OrderLineStatus.NOT_AVAILABLE.toString(), "media/images/statusicons/st_tna.gif",
                    OrderLineStatus.NOT_AVAILABLE.getLongName() },
            { OrderLineStatus.CROSS_DOCKED.toString(), "media/images/statusicons/st_xdoc.gif",
                    OrderLineStatus.CROSS_DOCKED.getLongName() },
            { OrderLineStatus.XDOCKED_QA.toString(), "media/images/statusicons/st_xdoc_qa.gif",
                    OrderLineStatus.XDOCKED_QA.getLongName() },
            { OrderLineStatus.CANCELLED.toString(), "media/images/statusicons/st_can.gif",
                    OrderLineStatus.CANCELLED.getLongName() },
            { "?", "media/images/statusicons/st_mrnm.gif", "Minimum requrement not met" } };

}
