/*
 * Holds two promo-code strings, a token and a list of countrytBean entries, each with an English
 * name, a Russian name and an int id. Both classes are plain holders whose getters return the
 * stored value and whose setters overwrite it with no checks. A fresh instance has null strings, a
 * null list and an id of 0.
 */
package com.dorlavik.moneys.bean;

import java.util.List;

public class CountriesBean {

    private String first_promo_code;
    private String second_promo_code;
    private String token;
    /**
     * The list is stored and handed out by reference, not copied or wrapped, so edits made through
     * getCountries() change this object's list. It stays null until setCountries is called.
     */
    private List<countrytBean> countries;

    public String getFirst_promo_code() {
        return first_promo_code;
    }

    public String getSecond_promo_code() {
        return second_promo_code;
    }

    public String getToken() {
        return token;
    }

    public List<countrytBean> getCountries() {
        return countries;
    }

    public void setFirst_promo_code(String first_promo_code) {
        this.first_promo_code = first_promo_code;
    }

    public void setSecond_promo_code(String second_promo_code) {
        this.second_promo_code = second_promo_code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCountries(List<countrytBean> countries) {
        this.countries = countries;
    }

    public static class countrytBean {

        private String country_name_en;
        private String country_name_ru;
        private int id;

        public String getCountry_name_en() {
            return country_name_en;
        }

        public String getCountry_name_ru() {
            return country_name_ru;
        }

        public int getId() {
            return id;
        }

        public void setCountry_name_en(String country_name_en) {
            this.country_name_en = country_name_en;
        }

        public void setCountry_name_ru(String country_name_ru) {
            this.country_name_ru = country_name_ru;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
