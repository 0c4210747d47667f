/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.jalvelor.fentian.ui.trend.module;

public class SendGiftSuccessData {
}
