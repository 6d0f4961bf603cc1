/*
 * Has no fields, so parsing a reply into it keeps no data.
 */
package com.talrolio.shipper.common.entity;

public class Price {

}
