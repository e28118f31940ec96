package com.zenmeren.smrey.webservices.sugerencia;

import com.zenmeren.commons.webservice.BaseServiceRequest;
import com.zenmeren.smrey.model.SuggestionType;

import java.io.File;

public class SuggestionRequest extends BaseServiceRequest {

	/** Petición.*/
	private String text;
	
	/** eMail.*/
	private String eMail;
	
	/**
	 * Must be set before sending, because its oid is sent as suggestion_type_id.
	 */
	private SuggestionType tipo;
	
	/**
	 * Optional. It is attached only when non-null and the file exists, and its length sets the
	 * progress bar maximum.
	 */
	private File attachmentFile;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getEMail() {
		return eMail;
	}
	public void setEMail(String eMail) {
		this.eMail = eMail;
	}
	/**
	 * @return the tipo
	 */
	public SuggestionType getTipo() {
		return tipo;
	}
	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(SuggestionType tipo) {
		this.tipo = tipo;
	}
	/**
	 * @return the attachmentFile
	 */
	public File getAttachmentFile() {
		return attachmentFile;
	}
	/**
	 * @param attachmentFile the attachmentFile to set
	 */
	public void setAttachmentFile(File attachmentFile) {
		this.attachmentFile = attachmentFile;
	}
}
