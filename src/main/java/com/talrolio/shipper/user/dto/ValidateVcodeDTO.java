/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.talrolio.shipper.user.dto;

public class ValidateVcodeDTO {

}
