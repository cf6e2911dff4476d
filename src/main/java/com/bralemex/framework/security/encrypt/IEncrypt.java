/*
 * A password hashing strategy; EncryptMethod hashes plain with the salt appended.
 */
package com.bralemex.framework.security.encrypt;

public interface IEncrypt {

	String encrypt(String plain, String salt);
}
