/* Stand-in of Essentials' error for a balance that would go below 0 (see README.md). */
package com.earth2me.essentials.api;

public class NoLoanPermittedException extends Exception {
}
