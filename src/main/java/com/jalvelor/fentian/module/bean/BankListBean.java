package com.jalvelor.fentian.module.bean;

import java.util.List;

public class BankListBean {
    public List<BankItem> list;
}
