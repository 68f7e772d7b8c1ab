/*
 * Builds the NTLM handshake messages for Apache HttpClient's NTLM scheme using jcifs. It produces
 * a Base64 type 1 negotiation message, then turns the server's Base64 type 2 challenge into a
 * Base64 type 3 response carrying the user's credentials.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.io.EsriSecurityException;

import java.io.IOException;

import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;
import jcifs.util.Base64;

import org.apache.http.impl.auth.NTLMEngine;
import org.apache.http.impl.auth.NTLMEngineException;

/**
 * NTLM Engine based on the jcifs library.
 * 
 */
public class NtlmEngineImpl implements NTLMEngine {

	/**
	 * Fixed flag set sent in every type 1 message, whatever domain and workstation are passed.
	 */
	private static final int ntlmFlags = -1610055676;

	private static final String domainRequiredMessage = "NTLM authentication requires a non-null domain to be specified";

	public String generateType1Msg(String domain, String workstation) throws NTLMEngineException {
		Type1Message type1Message = new Type1Message(ntlmFlags, domain, workstation);
		return Base64.encode(type1Message.toByteArray());
	}

	public String generateType3Msg(String username, String password, String domain, String workstation, String challenge) throws NTLMEngineException {
		if(domain == null) {
			throw new NTLMEngineException(domainRequiredMessage, new EsriSecurityException(-10005, domainRequiredMessage));
		}
		Type2Message type2Message = null;
		try {
			type2Message = new Type2Message(Base64.decode(challenge));
		} catch(IOException e) {
			throw new NTLMEngineException("Invalid NTLM type 2 message", e);
		}
		int type2Flags = type2Message.getFlags();
		// Copies the server's challenge flags into the response, except the two bits 0x00020000
		// and 0x00010000, which are cleared.
		int type3Flags = type2Flags & (0xffffffff ^ (0x00020000 | 0x00010000));
		Type3Message type3Message = new Type3Message(type2Message, password, domain, username, workstation, type3Flags);
		return Base64.encode(type3Message.toByteArray());
	}

}
