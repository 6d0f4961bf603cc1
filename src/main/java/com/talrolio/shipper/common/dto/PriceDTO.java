/*
 * Has no fields, so Gson serializes it as an empty JSON object.
 */
package com.talrolio.shipper.common.dto;

public class PriceDTO {

}
