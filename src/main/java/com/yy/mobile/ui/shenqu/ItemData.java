/*
 * Wraps a list of ShenquDetailMarshall rows as a Serializable so the list can be put into a
 * saved-state Bundle.
 */
package com.yy.mobile.ui.shenqu;

import com.garvato.core.shenqu.ShenquProtocol;

import java.io.Serializable;
import java.util.ArrayList;

class ItemData implements Serializable{
  ArrayList<ShenquProtocol.ShenquDetailMarshall> list;

  public ItemData(ArrayList<ShenquProtocol.ShenquDetailMarshall> list) {
    this.list = list;
  }
}
