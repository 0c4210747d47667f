package com.jalvelor.fentian.module.bean;

/**
 * One entry of the bank list; isBank 0 marks a non-bank account type. isChecked is set locally
 * for the picker.
 */
public class BankItem {
    public String bankCode;
    public String bankName;
    public int isBank;
    public boolean isChecked;
}
