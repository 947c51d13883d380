package com.quaronor.service;

import com.quaronor.message.Message;

import java.util.ArrayList;
import java.util.List;

/** Outcome of a service call: in error once any message has been added. */
public class ServiceResult
{
	private List messages = new ArrayList();

	public ServiceResult()
	{
	}

	public void addMessage(Message m)
	{
		messages.add(m);
	}

	public boolean isInError()
	{
		return !messages.isEmpty();
	}

	public Message[] getMessagesAsArray()
	{
		return (Message[]) messages.toArray(new Message[messages.size()]);
	}
}
