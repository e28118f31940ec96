package com.zenmeren.smrey.webservices.retrievepoints;

import com.zenmeren.commons.webservice.BaseServiceRequest;
import com.zenmeren.smrey.model.UserCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards whose points are asked for. Each one is posted as a cardNumber and password (cedula) pair,
 * in the order added.
 */
public class RetrievePointsRequest extends BaseServiceRequest {

	private List<UserCard> userCards = new ArrayList<UserCard>();

	public void addUserCard(UserCard card) {
		userCards.add(card);
	}

	public List<UserCard> getUserCards() {
		return userCards;
	}
}
