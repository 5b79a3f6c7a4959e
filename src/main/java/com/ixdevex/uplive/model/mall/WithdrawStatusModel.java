package com.ixdevex.uplive.model.mall;

/**
 * The state of the user's withdrawal, handed to the cash profits screen.
 */
public class WithdrawStatusModel {
}
