/* Stand-in of Essentials' unknown-user error (see README.md). */
package com.earth2me.essentials.api;

public class UserDoesNotExistException extends Exception {
	public UserDoesNotExistException(String name) {
		super("User " + name + " does not exist");
	}
}
