/*
 * Holds three int ratings, an overall score and the order number they belong to. An int field that
 * is never set stays 0, so a zero cannot be told apart from a rating that was left out.
 */
package com.talrolio.shipper.user.dto;

public class ServiceCommentDTO {
    private int complete;
    private int onTime;
    private int destination;
    private int score;
    private String orderNumber;

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getOnTime() {
        return onTime;
    }

    public void setOnTime(int onTime) {
        this.onTime = onTime;
    }

    public int getDestination() {
        return destination;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
