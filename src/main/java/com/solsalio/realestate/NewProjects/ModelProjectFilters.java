/*
 * Holds the current project filters in one process-wide object reached through getInstance. Each
 * getter returns the stored object itself, so a caller that changes a returned list changes the
 * filter. Each setter replaces the field with the caller's own object. Only getInstance is
 * synchronized; the getters and setters have no locking.
 */
package com.solsalio.realestate.NewProjects;

import java.util.ArrayList;

/**
 * The project filters chosen on NewProjectFilters, read by ProjectAdapter's query. One instance per
 * process. The lists start empty (no constraint) and the maximum price starts negative, which
 * ProjectAdapter reads as no upper bound.
 */
public class ModelProjectFilters {

    /**
     * Created on the first getInstance call.
     */
    private static ModelProjectFilters instance;

    private ArrayList<String> bedroom = new ArrayList<String>();
    private ArrayList<String> type = new ArrayList<String>();
    private ArrayList<String> possession = new ArrayList<String>();
    /**
     * A minimum of 0 by default.
     */
    private double minPrice = 0;
    private double maxPrice = -1;
    private String city = "";

    /**
     * synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized ModelProjectFilters getInstance() {
        if (instance == null) {
            instance = new ModelProjectFilters();
        }
        return instance;
    }

    public ArrayList<String> getBedroom() {
        return bedroom;
    }

    /**
     * Any list is accepted, null included, and a later getBedroom returns that same object.
     */
    public void setBedroom(ArrayList<String> bedroom) {
        this.bedroom = bedroom;
    }

    public ArrayList<String> getType() {
        return type;
    }

    public void setType(ArrayList<String> type) {
        this.type = type;
    }

    public ArrayList<String> getPossession() {
        return possession;
    }

    public void setPossession(ArrayList<String> possession) {
        this.possession = possession;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
