package com.ixdevex.uplive.chat.model.event;

/** The VIP customer-service entry changed. */
public class VipCustomerServiceEvent {
}
