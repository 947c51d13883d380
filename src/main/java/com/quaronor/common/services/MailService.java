/*
 * Sends a plain-text booking confirmation through JavaMail, using the SMTP host, port and sender
 * address from Config. sendAdvertisingBookingConfirmMail builds a new Session for each call, adds
 * the recipients from the BookingDetailWrapper and takes the body from confirmText, which reads
 * the same wrapper. A MessagingException, which includes a bad address, is logged and not
 * rethrown.
 */
package com.quaronor.common.services;

import com.quaronor.config.Config;
import com.quaronor.model.dao.dto.AdAlmContact;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdProduct;
import com.quaronor.model.dao.dto.AdSupplierContact;
import com.quaronor.model.dao.dto.AdTarget;
import com.quaronor.model.field.StateId;
import com.quaronor.model.helper.BookingDetailWrapper;
import com.quaronor.util.system.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/** Outgoing e-mail, through the SMTP server named by Config. */
public class MailService
{
	public MailService()
	{
	}

	/**
	 * Sends the confirmation of a new booking to the supplier contact, with a copy to the ALM contact
	 * where that contact has an address. A failure to send is logged; the booking stays saved.
	 */
	public void sendAdvertisingBookingConfirmMail(BookingDetailWrapper bdw)
	{
		AdBooking adBooking = bdw.getAdBooking();
		AdSupplierContact suppContact = bdw.getAdSupplierContact();
		AdAlmContact almContact = bdw.getAdAlmContact();
		try {
			Properties props = new Properties();
			// These are the property names JavaMail reads for the SMTP server. Nothing is cached,
			// so changes in Config apply to the next mail.
			props.put("mail.smtp.host", Config.SMTP_HOST);
			props.put("mail.smtp.port", Config.SMTP_PORT);
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(Config.MAIL_FROM));
			// A null or empty address is skipped. InternetAddress.parse accepts a comma-separated
			// list, so one contact field may hold several addresses.
			if (suppContact != null && suppContact.getAdsEmail() != null && suppContact.getAdsEmail().length() > 0) {
				message.addRecipients(Message.RecipientType.TO, InternetAddress.parse(suppContact.getAdsEmail()));
			}
			if (almContact != null && almContact.getAdaEmail() != null && almContact.getAdaEmail().length() > 0) {
				message.addRecipients(Message.RecipientType.CC, InternetAddress.parse(almContact.getAdaEmail()));
			}
			// getAllRecipients is null when neither contact gave an address, so nothing is sent.
			// The booking itself must still be non-null, since its id is logged.
			if (message.getAllRecipients() == null) {
				Log.warn(this, "No address to send the confirmation of booking " + adBooking.getAdbBookingId() + " to.");
				return;
			}
			message.setSubject("Advertising booking confirmation: booking " + adBooking.getAdbBookingId());
			message.setSentDate(new Date());
			// setText makes the body plain text.
			message.setText(confirmText(bdw));
			// Transport.send connects to the server named in the session, sends the message and
			// closes the connection.
			Transport.send(message);
			Log.info(this, "Sent the confirmation of booking " + adBooking.getAdbBookingId());
		} catch (MessagingException e) {
			// Only logged. The caller is not told that the send failed.
			Log.error(this, e);
		}
	}

	private String confirmText(BookingDetailWrapper bdw)
	{
		// A new formatter is made on each call, with day, month and four-digit year separated by
		// slashes.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		AdBooking adBooking = bdw.getAdBooking();
		AdSupplierContact suppContact = bdw.getAdSupplierContact();
		AdAlmContact almContact = bdw.getAdAlmContact();
		StringBuffer text = new StringBuffer();
		text.append("The following advertising booking has been made.\n\n");
		// Values are joined with +, so a null field prints as the text "null".
		text.append("Booking id: " + adBooking.getAdbBookingId() + "\n");
		text.append("Business: " + adBooking.getAdbBusinessId() + "\n");
		text.append("Ad type: " + adBooking.getAdbAdType() + "\n");
		text.append("Description: " + adBooking.getAdbDescription() + "\n");
		// A missing date prints as an empty value rather than "null".
		text.append("Start date: " + (adBooking.getAdbStartDate() == null ? "" : sdf.format(adBooking.getAdbStartDate())) + "\n");
		text.append("End date: " + (adBooking.getAdbEndDate() == null ? "" : sdf.format(adBooking.getAdbEndDate())) + "\n");
		text.append("Status: " + adBooking.getAdbStatus() + "\n");
		text.append("Supplier: " + adBooking.getAdbSupplierId() + " " + bdw.getSupplierName() + "\n");
		if (suppContact != null) {
			text.append("Supplier contact: " + suppContact.getAdsSupplierName() + ", " + suppContact.getAdsPosition()
					+ ", phone " + suppContact.getAdsPhone() + ", e-mail " + suppContact.getAdsEmail() + "\n");
		}
		if (almContact != null) {
			text.append("ALM contact: " + almContact.getAdaName() + ", e-mail " + almContact.getAdaEmail() + "\n");
		}
		if (bdw.getAdTargetArr() != null) {
			AdTarget[] targets = bdw.getAdTargetArr();
			for (int i = 0; i < targets.length; i++) {
				if (targets[i] != null) {
					// Null entries in the array are skipped. The state id is shown through
					// StateId's short name, and a null major group prints as empty.
					text.append("Target: " + new StateId(targets[i].getAdtStateId()).getShortName() + " " + targets[i].getAdtIncOrExc()
							+ " " + (targets[i].getAdtMjrGrpId() == null ? "" : targets[i].getAdtMjrGrpId()) + "\n");
				}
			}
		}
		if (bdw.getBranchList() != null && !bdw.getBranchList().isEmpty()) {
			// The list is printed through its own toString.
			text.append("Branches: " + bdw.getBranchList() + "\n");
		}
		List products = bdw.getAdProductList();
		if (products != null) {
			for (int i = 0; i < products.size(); i++) {
				// The list's elements must be AdProduct, and null elements are skipped.
				AdProduct product = (AdProduct) products.get(i);
				if (product != null) {
					text.append("Product: " + product.getAdpProductId() + " " + product.getAdpDescription() + "\n");
				}
			}
		}
		return text.toString();
	}
}
