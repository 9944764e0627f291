/*
 * Package-private holder for a single date string, with no behavior.
 */
package com.base.app.model.post;

class ValidDates {
    public String date;
}
