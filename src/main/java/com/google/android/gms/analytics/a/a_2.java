/*
 * Collects string parameters for one item in a map, filled through chainable setters. Each setter
 * turns its argument into a string, when it is not one already, and stores it under a fixed short
 * key such as "pr" for price or "qt" for quantity. Custom metrics and dimensions take their key
 * from aa.k or aa.j applied to the index. getPrefixedParams hands the entries out under a
 * caller-chosen prefix, and toString passes the map to ty.a.
 */
package com.google.android.gms.analytics.a;

import com.google.android.gms.analytics.aa;
import com.google.android.gms.tracking.ty;
import com.google.android.gms.common.internal.an;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class a_2 {
 /**
  * Setting the same key twice keeps only the later value, and a null value is stored as is.
  */
 Map params = new HashMap<>();

 public a_2 setPrice(double price) {
  putParam("pr", Double.toString(price));
  return this;
 }

 public a_2 setPosition(int position) {
  putParam("ps", Integer.toString(position));
  return this;
 }

 /**
  * Two different indexes give two separate entries, as long as aa.k returns different keys for
  * them.
  */
 public a_2 setCustomMetric(int index, int value) {
  putParam(
    aa.k(index),
    Integer.toString(value));

  return this;
 }

 public a_2 setCustomDimension(int index,
   String value) {
  putParam(aa.j(index), value);
  return this;
 }

 public a_2 setId(String id) {
  putParam("id", id);
  return this;
 }

 /**
  * Every setter goes through here, so each key passes the an.a call before it is stored.
  */
 void putParam(String name, String value) {
  an.a((Object) name, "Name should be non-null");
  params.put(name, value);
 }

 public a_2 setQuantity(int quantity) {
  putParam("qt", Integer.toString(quantity));
  return this;
 }

 public a_2 setName(String name) {
  putParam("nm", name);
  return this;
 }

 public a_2 setBrand(String brand) {
  putParam("br", brand);
  return this;
 }

 public a_2 setCategory(String category) {
  putParam("ca", category);
  return this;
 }

 public a_2 setVariant(String variant) {
  putParam("va", variant);
  return this;
 }

 public a_2 setCouponCode(String coupon) {
  putParam("cc", coupon);
  return this;
 }

 /**
  * Builds a new map and leaves params unchanged; an empty params map gives an empty result.
  */
 public Map getPrefixedParams(String prefix) {
  Map result = new HashMap();
  Set entrySet = params.entrySet();
  for (Object anEntrySet : entrySet) {
   Map.Entry param = (Map.Entry) anEntrySet;
   // The prefix is joined straight onto the key with no separator: prefix "pr1" and key "nm" give
   // "pr1nm".
   String name = prefix + (String)param.getKey();
   Object value = param.getValue();
   result.put(name, value);
  }
  return result;
 }

 @Override
 public String toString() {
  return ty.a(this.params);
 }
}
