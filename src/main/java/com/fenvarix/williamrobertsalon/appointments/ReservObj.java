/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.fenvarix.williamrobertsalon.appointments;

public class ReservObj {
}
