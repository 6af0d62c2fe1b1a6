/*
 * Mirrors a recognition response: a status string, a message, and results as a list of groups.
 * Each group is a list of ResultsBean entries with recognized text, a confidence value and a text
 * region given as lists of integers; no accessor transforms its value.
 */
package com.lanmerel.ocr.dto;

import java.util.List;

public class ResultResponseDTO {

    public String status;
    public String msg;
    public List<List<ResultsBean>> results;

    public String getMsg() {
        return msg;
    }

    public List<List<ResultsBean>> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResults(List<List<ResultsBean>> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ResultsBean {

        public String text;
        public double confidence;
        /**
         * The field, getter and setter all keep the snake-case name text_region, so renaming one
         * alone breaks name-based binding between them.
         */
        public List<List<Integer>> text_region;

        public double getConfidence() {
            return confidence;
        }

        public String getText() {
            return text;
        }

        public List<List<Integer>> getText_region() {
            return text_region;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setText_region(List<List<Integer>> text_region) {
            this.text_region = text_region;
        }
    }
}
