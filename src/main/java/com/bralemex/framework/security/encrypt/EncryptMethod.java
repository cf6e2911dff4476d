package com.bralemex.framework.security.encrypt;

import java.nio.charset.StandardCharsets;

import org.springframework.stereotype.Component;
import org.springframework.util.DigestUtils;

/**
 * Password hash as stored in t_user.f_password: MD5 hex of the password followed by the salt (the user name).
 */
@Component("encryptMethod")
public class EncryptMethod implements IEncrypt {

	/**
	 * A null salt counts as empty. For example ("abc", "u1") hashes "abcu1" to 32 lower-case hex
	 * characters.
	 */
	public String encrypt(String plain, String salt) {
		return DigestUtils.md5DigestAsHex((plain + (salt == null ? "" : salt)).getBytes(StandardCharsets.UTF_8));
	}
}
