/*
 * Declares an empty package-private class with no members.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

class EmptyCaseHolder {
}
