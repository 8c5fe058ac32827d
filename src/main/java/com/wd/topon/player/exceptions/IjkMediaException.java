/*
 * Checked exception type that adds nothing beyond Exception's own behaviour.
 */
package com.wd.topon.player.exceptions;

public class IjkMediaException extends Exception
{
    private static final long serialVersionUID = 7234796519009099506L;
}
