/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velralio.android.home;

class RevisionHomeActivity15 {


}
