package com.quaronor.common.services;

import com.quaronor.model.helper.BookingDetailWrapper;

/** Outgoing e-mail. */
public class MailService
{
	public MailService()
	{
	}

	public void sendAdvertisingBookingConfirmMail(BookingDetailWrapper bdw)
	{
		throw new UnsupportedOperationException("MailService.sendAdvertisingBookingConfirmMail");
	}
}
