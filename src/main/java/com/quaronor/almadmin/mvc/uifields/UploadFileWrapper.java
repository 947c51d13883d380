/*
 * Copies an uploaded file's bytes over an existing output file. The constructor accepts only two
 * files that already exist as regular files and otherwise throws FileNotFoundException.
 * saveUploadFile() then streams the input into the output in 100-byte chunks, replacing the
 * output's earlier content. isImageFileName is a separate static check on a name's extension, and
 * the copy never uses contentType or filename.
 */
package com.quaronor.almadmin.mvc.uifields;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadFileWrapper 
{
	private File inputFile;
	private String contentType;
	private String filename;
	private File outputFile;
	private static final int BUFFER_BYTE_SIZE = 100;
	
	/** True when the file name ends in an image type, the only files that may be stored under the web root. */
	public static boolean isImageFileName(String fileName)
	{
		// Case-insensitive match on the end of the name: "Logo.JPEG" and "a.png" pass, while
		// "a.jpg.txt" and null fail.
		return fileName != null && fileName.toLowerCase().matches(".*\\.(gif|jpe?g|png)");
	}
	
	public UploadFileWrapper(File inFile, File outFile) throws FileNotFoundException
	{
		setInputFile(inFile);
		setOutputFile(outFile);
	}
	
	/**
	 * Returns true only when the input held bytes and the output stream opened; an empty input
	 * returns false without opening the output, so its content stays unchanged.
	 */
	public boolean saveUploadFile() throws IOException
	{
		boolean success = false;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try
		{
			if(inputFile!=null && inputFile.isFile() && outputFile!=null)
			{
				fis = new FileInputStream(inputFile);
				if(fis!=null && fis.available()>0)
				{
					byte[] tempBuffer = new byte[BUFFER_BYTE_SIZE];
					fos = new FileOutputStream(outputFile, false);
					if(fos!=null)
					{
						success = true;
					}
					int bytesRead;
                    while( (bytesRead = fis.read(tempBuffer)) > -1 && success )
					{
						if(fos!=null)
						{
							fos.write(tempBuffer, 0, bytesRead);
						}
						else
						{
							success = false;
						}
					}
				}
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			// The error is printed and rethrown, so callers see it rather than a false result; the
			// finally block still closes both streams.
			throw e;
		}
		finally
		{
			if(fis!=null)
			{
				fis.close();
			}
			if(fos!=null)
   		    {
               fos.flush();
			   fos.close();
   			}
		}
		
		return success;
	}
	
	public String getContentType() 
	{
		return contentType;
	}

	public void setContentType(String contentType) 
	{
		this.contentType = contentType;
	}

	public File getInputFile() 
	{
		return inputFile;
	}
	
	public void setInputFile(File file) 
	throws FileNotFoundException
	{
		if(file!=null && file.isFile())
		{
			this.inputFile = file;
		}
		else
		{
			throw new FileNotFoundException("Input file not found.");
		}
				
	}

	public String getFilename() 
	{
		return filename;
	}

	public void setFilename(String filename) 
	{
		this.filename = filename;
	}

	public File getOutputFile() 
	{
		return outputFile;
	}

	public void setOutputFile(File file) 
	throws FileNotFoundException
	{
		if(file!=null && file.isFile())
		{
			this.outputFile = file;
		}
		else
		{
			throw new FileNotFoundException("Fail to create the outputFile.");
		}
	}
}
